/*
 * Carries the control bar's play/pause changes to the player.
 */
package exo.ui;

import com.google.android.exoplayer2.ExoPlayer;

public interface ControlDispatcher {

    boolean dispatchSetPlayWhenReady(ExoPlayer player, boolean playWhenReady);
}
