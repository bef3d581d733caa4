/*
 * Pull-to-refresh handler for MoviesFragment. It shows the spinner, sets page back to 1 and resets
 * the endless scroll listener so its count starts over. It then loads the first page, whose
 * success clears the old list.
 */
package tv.evrodor.fragments;

final class MoviesRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    private MoviesFragment moviesFragment;

    MoviesRefreshListener(MoviesFragment moviesFragment1) {
        moviesFragment = moviesFragment1;
    }

    @Override
    public final void onRefresh() {
        moviesFragment.swipeRefresh.setRefreshing(true);
        moviesFragment.page = 1;
        moviesFragment.scrollListener.reset();
        moviesFragment.loadPage(moviesFragment.buildPageParams());
    }
}
