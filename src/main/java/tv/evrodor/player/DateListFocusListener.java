/*
 * Slides the tablet date list in or out when it gains or loses focus. It does this by animating
 * the list's right margin over 500 ms.
 */
package tv.evrodor.player;

import android.animation.ValueAnimator;
import android.view.View;

import tv.chitram.mobile.R;

final class DateListFocusListener implements View.OnFocusChangeListener {
    private DateListFragment fragment;

    DateListFocusListener(DateListFragment dateListFragment) {
        fragment = dateListFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        boolean focus = hasFocus;
        // While an animation is running it is left to finish, so quick focus changes do not start
        // a second one.
        if (fragment.expandAnimator == null || !fragment.expandAnimator.isRunning()) {
            int bottomMargin = fragment.getResources().getDimensionPixelSize(R.dimen.tv_bottom_margin);
            int topMargin = fragment.getResources().getDimensionPixelSize(R.dimen.tv_top_margin);
            // Gaining focus animates from the collapsed margin down to 0, which shows the list
            // fully. Losing focus animates from 0 back up to the collapsed margin.
            fragment.expandAnimator = ValueAnimator.ofInt(focus ?
                    fragment.getResources().getDimensionPixelSize(R.dimen.date_tv_collapsed_margin) : 0,
                    focus ? 0 :
                            fragment.getResources().getDimensionPixelSize(R.dimen.date_tv_collapsed_margin));
            MarginUpdateListener marginUpdateListener = new MarginUpdateListener(fragment, topMargin, bottomMargin);
            fragment.expandAnimator.addUpdateListener(marginUpdateListener);
            fragment.expandAnimator.setDuration(500);
            // ScrollAnimatorListener also receives the focus state that this animation was started
            // for.
            fragment.expandAnimator.addListener(new ScrollAnimatorListener(fragment, focus));
            fragment.expandAnimator.start();
        }
    }
}
