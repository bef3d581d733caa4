/*
 * Passes a picked day to loadEpgForDate as a Date, which is formatted there; null selections are
 * ignored.
 */
package tv.evrodor.fragments;

import java.util.Date;

import tv.evrodor.view.date.DateChangeListener;

final class EpgDateListener implements DateChangeListener {

    private EpgFragment owner;

    EpgDateListener(EpgFragment epgFragment) {
        this.owner = epgFragment;
    }

    @Override
    public final void onDateChanged(Date selectedDate) {
        if (selectedDate != null) {
            owner.loadEpgForDate(null, selectedDate);
        }
    }
}
