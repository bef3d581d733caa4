/*
 * Forwards every touch on its view to PlayerVodActivity.onTouchEvent and returns true, so the view
 * consumes the whole gesture.
 */
package player;

import android.view.MotionEvent;
import android.view.View;

final class VodTouchListener implements View.OnTouchListener {

    private PlayerVodActivity activity;

    VodTouchListener(PlayerVodActivity playerVodActivity) {
        this.activity = playerVodActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.onTouchEvent(event);
        return true;
    }

}
