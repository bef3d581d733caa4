/*
 * What a control bar reports to the view that hosts it: messages for the overlay, seek previews, channel keys and
 * the EPG overlay toggle.
 */
package exo.ui;

import android.view.KeyEvent;

public interface ControlListener {

    void onEpgOverlayToggle();

    void showMessage(String message);

    void hideMessage(int delayMs);

    void onSeek(String shift, String position);

    void onKeyEvent(KeyEvent event);
}
