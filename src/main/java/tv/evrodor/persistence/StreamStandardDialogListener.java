/*
 * Applies a stream standard picked in a list dialog. The clicked index selects the summary title
 * and the value saved under "stream_standard", then the dialog closes.
 */
package tv.evrodor.persistence;

import android.app.Activity;
import android.content.DialogInterface;

import tv.chitram.mobile.R;

final class StreamStandardDialogListener implements DialogInterface.OnClickListener {
    private SettingsPresenter owner;
    private Activity activity;

    StreamStandardDialogListener(SettingsPresenter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int item) {
        // streamStandardTitles and streamStandardValues are read at the same index, so both must
        // list standards in the same order.
        owner.fragment.findPreference2(activity.getString(R.string.stream_standard_key)).
                setSummary(owner.streamStandardTitles[item]);
        owner.saveSetting("stream_standard", owner.streamStandardValues[item]);
        dialogInterface.dismiss();
    }
}
