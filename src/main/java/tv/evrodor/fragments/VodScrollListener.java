/*
 * Loads the next page of the VOD list when endless scrolling asks for more, as long as the last
 * page came back full.
 */
package tv.evrodor.fragments;

import tv.evrodor.callback.EndlessScrollListener;

/**
 * We scroll down in the list of movies / TV Series.
 */

final class VodScrollListener extends EndlessScrollListener {
    private VodListFragment fragment;

    VodScrollListener(VodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(final int page) {
        // A page is requested only when it is not behind the current one and the item count is a
        // whole multiple of the 40-item page size. Example: 80 items loads the next page, but 75
        // means the last page was short, so loading stops.
        if (page >= fragment.page && fragment.vodItems.size() % 40 == 0) {
            // The new page is stored before buildVodParams runs, so the request carries that page
            // number.
            fragment.page = page;
            fragment.loadVod(fragment.buildVodParams(), false);
        }
    }
}
