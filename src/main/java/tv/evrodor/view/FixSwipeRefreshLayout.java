/*
 * Lets horizontal finger drags pass through to child views instead of being taken as a
 * pull-to-refresh. A down event records the start x and clears the dragging flag. Later move
 * events compare horizontal travel with the system touch slop. Once the slop is passed, the layout
 * stops intercepting for the rest of that gesture, and every other event goes to the normal
 * refresh handling.
 */
package tv.evrodor.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class FixSwipeRefreshLayout extends SwipeRefreshLayout {
    private int touchSlop;
    private float downX;
    private boolean dragging;

    public FixSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Slop is scaled to screen density, so the threshold is the same physical distance on
        // every device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // save the start location of the touch event
                MotionEvent ev2 = MotionEvent.obtain(ev);
                downX = ev2.getX();
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
               float deltaX = Math.abs(ev.getX() - downX);
                // The dragging flag keeps the decision sticky: after the slop is passed, even a
                // move back near the start is not intercepted until the next down. Example: slop
                // 16 px, down at x=100, move to x=120 gives a delta of 20, so interception stops.
                if (dragging || deltaX > touchSlop) {
                    dragging = true;
                    // Do not intercept horizontal drags
                    return false;
                }
                }

        // Otherwise, we continue as usual
        return super.onInterceptTouchEvent(ev);
    }
}
