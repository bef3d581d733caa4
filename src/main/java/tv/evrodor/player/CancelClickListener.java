/*
 * Negative button of the parental code dialog: it closes the dialog and sends no request.
 */
package tv.evrodor.player;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(PlayerEpgFragment fragment) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
