/*
 * Smooth scroller for SnappingLinearLayoutManager that moves at a fixed speed tied to screen
 * density. In vertical lists it stops with the target item's top at the list's top. The direction
 * toward the target comes from the layout manager that created it.
 */
package tv.evrodor.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

final class SnappingSmoothScroller extends LinearSmoothScroller {

    private SnappingLinearLayoutManager layoutManager;

    public SnappingSmoothScroller(SnappingLinearLayoutManager layoutManager, Context context) {
        super(context);

        this.layoutManager = layoutManager;
    }

    @Override
    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, 5 per inch of screen; e.g. at 480 dpi each pixel takes about
        // 0.0104 ms.
        return 5f / displayMetrics.densityDpi;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected final int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
