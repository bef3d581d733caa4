/*
 * Drawer layout whose touch interception cannot crash the app. Any Throwable from the base class's
 * interception is printed and treated as no interception.
 */
package tv.evrodor.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * DrawerLayout that swallows exceptions thrown while intercepting touch events.
 */
public class HackyDrawerLayout extends DrawerLayout {

    public HackyDrawerLayout(Context context) {
        super(context);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Returning false means the drawer does not claim the event after a failure, so the event
        // continues to the children.
        return false;
    }
}
