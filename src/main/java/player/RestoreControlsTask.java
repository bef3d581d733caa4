/*
 * Runs shortly after the EPG overlay closes: gives the player view the focus back and shows its controls.
 */
package player;

final class RestoreControlsTask implements Runnable {

    private final PlayerActivity activity;

    RestoreControlsTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playerView.requestFocus();
        activity.playerView.showController();
    }
}
