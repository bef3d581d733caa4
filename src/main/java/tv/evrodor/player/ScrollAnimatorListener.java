/*
 * Animator listener for DateListFragment that, only when scrollOnStart is set, moves the date list
 * to its selected date as the animation starts; end, cancel and repeat do nothing.
 */
package tv.evrodor.player;

import android.animation.Animator;

import tv.evrodor.adapter2.DateAdapter;

final class ScrollAnimatorListener implements Animator.AnimatorListener
{

    private DateListFragment fragment;
    private boolean scrollOnStart;

    ScrollAnimatorListener(DateListFragment fragment, boolean scrollOnStart)
    {
        this.fragment = fragment;
        this.scrollOnStart = scrollOnStart;
    }

    @Override
    public void onAnimationCancel(Animator arg0)
    {
    }

    @Override
    public void onAnimationEnd(Animator arg0)
    {
    }

    @Override
    public void onAnimationRepeat(Animator arg0)
    {
    }

    @Override
    public void onAnimationStart(Animator arg0)
    {
        // Assumes the date list's adapter is a DateAdapter, whose items are passed to selectDate.
        if (scrollOnStart)
        {
            // Устанавливаем позицию на выбор
            fragment.selectDate(fragment.dateList, ((DateAdapter) fragment.dateList.getAdapter()).getItems());
        }
    }
}
