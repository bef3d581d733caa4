/*
 * Scroll listener for a RecyclerView that asks a subclass for the next page when the user scrolls
 * near the end of the list. Every scroll event re-reads the child count, the total item count and
 * the first visible position, then compares them against a threshold of eight items. A loading
 * flag blocks repeat requests until the adapter's total grows past the count recorded at the last
 * request. reset puts all counters back to their starting values.
 */
package tv.evrodor.callback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * All counters live across scroll events; previousTotal is the item count recorded when the
     * last page arrived, and currentPage is the last page handed to onLoadMore.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem, previousTotal, visibleThreshold, currentPage;
    private boolean loading;

    public EndlessScrollListener() {
        previousTotal = 0;
        // Starts in the loading state, so nothing is requested until the first scroll reports more
        // than zero items.
        loading = true;
        visibleThreshold = 8;
        currentPage = 1;
    }

    /**
     * Subclasses fetch the given page here; the first call receives 2, because counting starts at
     * 1.
     */
    public abstract void onLoadMore(final int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it; any
        // other layout manager throws ClassCastException here.
        firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (loading) {
            // A page counts as arrived only when the total grows; if a load adds no items, the
            // flag stays set and no further pages are requested.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 20 items, 6 on screen, first visible at 6 gives 20 - 6 = 14 and 6 + 8 = 14, so
        // the next page is requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            // Set after the callback, so later scroll events wait for the new items before asking
            // again.
            loading = true;
        }
    }

    /**
     * Call this when the list contents are replaced, so paging restarts at page 1 with a zero
     * baseline.
     */
    public final void reset() {
        currentPage = 1;
        previousTotal = 0;
        loading = true;
        visibleThreshold = 8;
        firstVisibleItem = 0;
        visibleItemCount = 0;
        totalItemCount = 0;
    }
}
