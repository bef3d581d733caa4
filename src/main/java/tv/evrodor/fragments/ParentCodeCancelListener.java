/*
 * Dialog button listener that dismisses the dialog and does nothing else, whichever button was
 * pressed.
 */
package tv.evrodor.fragments;

import android.content.DialogInterface;

final class ParentCodeCancelListener implements DialogInterface.OnClickListener {
    ParentCodeCancelListener(BaseChannelFragment baseChannelFragment) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
