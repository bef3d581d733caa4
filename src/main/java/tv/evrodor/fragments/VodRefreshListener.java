/*
 * Pull-to-refresh handler that clears the VOD list and reloads it from page 1 with the current
 * filters.
 */
package tv.evrodor.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Runs when we pull-to-refresh the VOD list
 */
final class VodRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private VodListFragment fragment;

    VodRefreshListener(VodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // The spinner is turned on here, and the load passes false so the separate progress
        // animation is not shown as well.
        fragment.refreshLayout.setRefreshing(true);
        // Resetting first makes buildVodParams send page 1 and stops new rows being appended to
        // the old ones.
        fragment.resetList();
        fragment.loadVod(fragment.buildVodParams(), false);
    }
}
