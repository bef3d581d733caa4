/*
 * Each run stores the current time in lastLoadTime, schedules itself one minute later and redraws
 * the guide list; onResume uses that time to pick its delay.
 */
package tv.evrodor.fragments;

final class EpgTickRunnable implements Runnable {
    private EpgFragment owner;

    EpgTickRunnable(EpgFragment epgFragment) {
        this.owner = epgFragment;
    }

    @Override
    public final void run() {
        owner.lastLoadTime = tv.evrodor.utils.AppUtils.getCurrentTime();
        owner.handler.postDelayed(this, 60000);
        owner.epgList.getAdapter().notifyDataSetChanged();
    }
}
