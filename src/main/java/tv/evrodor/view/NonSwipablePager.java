/*
 * Ignores every touch, because both touch handlers return false; only showPage or setCurrentItem
 * changes the page.
 */
package tv.evrodor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager the user cannot swipe: pages change only from code.
 */
public class NonSwipablePager extends ViewPager {

    public NonSwipablePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPage(int page, boolean smoothScroll) {
        setCurrentItem(page, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets touches reach the child pages, so their own views still
        // respond.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
