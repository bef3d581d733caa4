/*
 * Delayed task posted from onCreateView that reselects the fragment's current channel on the
 * pager's pages.
 */
package tv.evrodor.player;

final class RefreshRunnable implements Runnable {
    private PlayerEpgFragment fragment;

    RefreshRunnable(PlayerEpgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshPages(fragment.channel);
    }
}
