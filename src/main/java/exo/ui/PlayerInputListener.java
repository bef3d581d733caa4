/*
 * The player activity's side of ExoPlayerView's control bar: overlay texts, seek previews, digit and page keys,
 * and hiding the controls when the EPG overlay opens.
 */
package exo.ui;

import android.view.KeyEvent;

public interface PlayerInputListener {

    void showInfoText(String infoText);

    void showChannelChange(String from, String to);

    void scheduleHide(int delay);

    void handleChannelKey(KeyEvent keyEvent);

    void hideControls();
}
