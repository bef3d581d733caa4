/*
 * Repeating refresh for TvFragment: each run reloads channels and reposts itself on the fragment's
 * handler 60000 ms later, until TvFragment.onPause removes it.
 */
package tv.evrodor.fragments;

final class TvAutoRefreshTask implements Runnable {
    private TvFragment tvFragment;

    @Override
    public final void run() {
        tvFragment.loadChannels();
        tvFragment.handler.postDelayed(this, 60000);
    }

    TvAutoRefreshTask(TvFragment fragment) {
        tvFragment = fragment;
    }
}
