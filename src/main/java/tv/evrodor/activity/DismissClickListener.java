/*
 * Dialog button handler that only dismisses the dialog; it does not keep the activity passed to
 * it.
 */
package tv.evrodor.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    DismissClickListener(MainActivity activity) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
