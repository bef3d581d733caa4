/*
 * Applies a time shift picked in a list dialog and closes the dialog. The single timeShiftValues
 * entry is used both as the shown summary and as the value saved under "timeshift", so no separate
 * titles array is needed.
 */
package tv.evrodor.persistence;

import android.app.Activity;
import android.content.DialogInterface;

import tv.chitram.mobile.R;

final class TimeShiftDialogListener implements DialogInterface.OnClickListener {
    TimeShiftDialogListener(SettingsPresenter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    private SettingsPresenter owner;
    private Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        owner.fragment.findPreference2(activity.getString(R.string.time_shift_key)).
                setSummary(owner.timeShiftValues[i]);
        owner.saveSetting("timeshift", owner.timeShiftValues[i]);
        dialogInterface.dismiss();
    }
}
