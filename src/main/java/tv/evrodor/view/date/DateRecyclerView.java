/*
 * Horizontal date list that helps D-pad left movement at the visible edge. When left is pressed on
 * the first visible item, it first scrolls back one position so the previous item is laid out and
 * can take focus. Normal key handling then moves focus.
 */
package tv.evrodor.view.date;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

public class DateRecyclerView extends RecyclerView {

    public DateRecyclerView(Context context) {
        super(context);
    }

    public DateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            View focusedView = getFocusedChild();
            if (focusedView != null) {
                int viewPosition = getChildAdapterPosition(focusedView);
                // The cast requires a CenterLayoutManager; any other layout manager raises a
                // ClassCastException here.
                CenterLayoutManager layoutManager =  (CenterLayoutManager) getLayoutManager();
                // Example: focus on position 7 that is also the first visible item scrolls to 6;
                // at position 0 nothing happens.
                if (layoutManager.findFirstVisibleItemPosition() == viewPosition && viewPosition > 0) {
                    getLayoutManager().scrollToPosition(viewPosition - 1);
                }
            }
        }


        return super.dispatchKeyEvent(event);
    }
}
