/*
 * Smooth scroller that ends with the target item centered in the list rather than aligned to an
 * edge.
 */
package tv.evrodor.view.date;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

final class CenterSmoothScroller extends LinearSmoothScroller {

    CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Returns the shift that moves the child's center onto the box center and ignores
        // snapPreference; e.g. box 0..1000 and child 100..200 give 500 - 150 = 350.
        int center = (boxEnd - boxStart) / 2 + boxStart;
        int childCenter = (viewEnd - viewStart) / 2 + viewStart;
        return center - childCenter;
    }
}
