/*
 * Opens a dialog that explains each stream standard. Its message is built from the standards in
 * the app-wide settings, with each one written as "title - description". The dialog gets a dark
 * theme wrapper when the presenter's tvUi flag is set.
 */
package tv.evrodor.persistence;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.login.StreamStandardItem;

final class StreamStandardInfoListener implements DialogInterface.OnClickListener {
    StreamStandardInfoListener(SettingsPresenter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    private SettingsPresenter owner;
    private Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked index i is not used, so the dialog always describes every standard in the
        // list.
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.tvUi
                ? new ContextThemeWrapper(activity, R.style.AlertDialogDarkStyle) : activity);
        builder.setTitle(activity.getString(R.string.standard_descr));
        StringBuilder msg = new StringBuilder();
        // Each entry ends with two newlines, so entries are separated by blank lines and the
        // message ends with one. An empty list gives an empty message.
        for (StreamStandardItem standard : KartinaApp.getSettings().getStreamStandard().getList()) {
            msg.append(standard.getTitle()).
                    append(" - ").append(standard.getDescription()).append("\n\n");
        }
        builder.setMessage(msg.toString());
        AlertDialog alert = builder.create();
        alert.show();
    }
}
