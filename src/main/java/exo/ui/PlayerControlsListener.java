/*
 * Told by ExoPlayerView when its control bar is shown (VISIBLE) or hidden (GONE).
 */
package exo.ui;

public interface PlayerControlsListener {

    void onControlsVisibilityChanged(int visibility);
}
