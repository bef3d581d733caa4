/*
 * Applies a bitrate picked in a list dialog and closes the dialog. The clicked index selects the
 * title shown as the preference summary and the value the presenter saves under "bitrate".
 */
package tv.evrodor.persistence;

import android.app.Activity;
import android.content.DialogInterface;

import tv.chitram.mobile.R;

final class BitrateDialogListener implements DialogInterface.OnClickListener {
    BitrateDialogListener(SettingsPresenter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    private SettingsPresenter owner;
    private Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // bitrateTitles and bitrateValues are read at the same index, so both arrays must list the
        // options in the same order.
        owner.fragment.findPreference2(activity.getString(R.string.bitrate_key)).
                setSummary(owner.bitrateTitles[i]);
        owner.saveSetting("bitrate", owner.bitrateValues[i]);
        dialogInterface.dismiss();
    }
}
