/*
 * Pull-to-refresh handler for the TV list: it shows the spinner and reloads channels, which also
 * resets lastLoadTime for the auto-refresh check.
 */
package tv.evrodor.fragments;

final class TvRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    private TvFragment tvFragment;

    TvRefreshListener(TvFragment tvFragment1) {
        tvFragment = tvFragment1;
    }

    @Override
    public void onRefresh() {
        tvFragment.swipeRefresh.setRefreshing(true);
        tvFragment.loadChannels();
    }
}
