/*
 * Connects EndlessScrollListener to MoviesFragment so that scrolling near the end loads the next
 * page into the same list.
 */
package tv.evrodor.fragments;

import tv.evrodor.callback.EndlessScrollListener;

final class MoviesScrollListener extends EndlessScrollListener {
    private MoviesFragment moviesFragment;

    @Override
    public final void onLoadMore(int pageNum) {
        // Loads only if pageNum is not behind the current page and the list size is a whole
        // multiple of the page size 100. For example, 200 items allow page 3, while 150 means the
        // last page came back short and nothing more is requested.
        if (pageNum >= moviesFragment.page && moviesFragment.movies.size() % 100 == 0) {
            moviesFragment.page = pageNum;
            moviesFragment.loadPage(moviesFragment.buildPageParams());
        }
    }

    MoviesScrollListener(MoviesFragment moviesFragment1) {
        moviesFragment = moviesFragment1;
    }
}
