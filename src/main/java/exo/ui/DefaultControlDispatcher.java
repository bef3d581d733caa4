/*
 * Hands play/pause straight to the player.
 */
package exo.ui;

import com.google.android.exoplayer2.ExoPlayer;

public class DefaultControlDispatcher implements ControlDispatcher {

    @Override
    public boolean dispatchSetPlayWhenReady(ExoPlayer player, boolean playWhenReady) {
        // Always returns true, reporting the change as dispatched whatever the player then does.
        player.setPlayWhenReady(playWhenReady);
        return true;
    }
}
