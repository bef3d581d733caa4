/*
 * Forwards every touch on the player view to PlayerActivity.onTouchEvent (taps and swipe gestures) and consumes it.
 */
package player;

import android.view.MotionEvent;
import android.view.View;

final class PlayerTouchListener implements View.OnTouchListener {

    private final PlayerActivity activity;

    PlayerTouchListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.onTouchEvent(event);
        return true;
    }
}
