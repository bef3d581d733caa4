/*
 * Applies each animated value of the date list's expand animation as the list's right margin. The
 * top and bottom margins stay fixed at the values read when the animation started.
 */
package tv.evrodor.player;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

final class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private DateListFragment fragment;
    private int topMargin;
    private int bottomMargin;

    MarginUpdateListener(DateListFragment dateListFragment, int topMargin, int bottomMargin) {
        this.fragment = dateListFragment;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ValueAnimator animator = valueAnimator;
        int value = (Integer) animator.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.dateList.getLayoutParams();
        // The left margin stays 0 and only the right margin moves. setLayoutParams must be called
        // again for the changed margins to be laid out.
        layoutParams.setMargins(0, topMargin, value, bottomMargin);
        fragment.dateList.setLayoutParams(layoutParams);
    }
}
