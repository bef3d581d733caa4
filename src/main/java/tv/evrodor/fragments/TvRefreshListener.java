package tv.evrodor.fragments;

final class TvRefreshListener implements android.support.v4.widget.bg {
    private TvFragment tvFragment;

    TvRefreshListener(TvFragment tvFragment1) {
        tvFragment = tvFragment1;
    }

    @Override
    public final void a() {
        tvFragment.swipeRefresh.a(true);
        tvFragment.loadChannels();
    }
}
