/*
 * Negative-button handler for the parent-code dialog that only closes the dialog it was clicked
 * in.
 */
package tv.evrodor.fragments;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(final ChangePasswordDialog changePasswordDialog) {

    }

    @Override
    public final void onClick(final DialogInterface dialogInterface,
                              final int i) {
        dialogInterface.dismiss();
    }
}
