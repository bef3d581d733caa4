/*
 * Applies a stream server picked in a list dialog. The clicked index selects the summary title and
 * the value saved under "stream_server", then the dialog closes.
 */
package tv.evrodor.persistence;

import android.app.Activity;
import android.content.DialogInterface;

import tv.chitram.mobile.R;

final class StreamServerDialogListener implements DialogInterface.OnClickListener {
    private Activity activity;
    private SettingsPresenter owner;

    StreamServerDialogListener(SettingsPresenter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // streamServerTitles and streamServerValues are read at the same index, so both must list
        // servers in the same order.
        owner.fragment.findPreference2(activity.getString(R.string.stream_server_key)).
                setSummary(owner.streamServerTitles[which]);
        owner.saveSetting("stream_server", owner.streamServerValues[which]);
        dialogInterface.dismiss();
    }
}
