/*
 * Click handler for dialog alerts that closes the dialog that received the click.
 */
package tv.evrodor.fragments;

import android.content.DialogInterface;

/**
 * Callback used to dismiss dialog alerts.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

    DismissClickListener(final MessageInfoFragment owner) {

    }

    @Override
    public final void onClick(final DialogInterface dialogInterface,
                              final int i) {
        // Dismisses through the DialogInterface that is passed in, so no stored reference to the
        // dialog is needed.
        dialogInterface.dismiss();
    }
}
