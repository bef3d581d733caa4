/*
 * Linear layout manager whose smooth scrolls use SnappingSmoothScroller, so a scroll runs at that
 * scroller's fixed speed and, in vertical lists, ends with the target at the top.
 */
package tv.evrodor.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // A new scroller is made for each call; it asks this manager for the direction toward the
        // target position.
        RecyclerView.SmoothScroller smoothScroller = new SnappingSmoothScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
