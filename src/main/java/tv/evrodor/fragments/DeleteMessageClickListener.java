/*
 * Dialog button listener that calls the static MessageInfoFragment.deleteMessage for its owner
 * fragment, whichever button was pressed.
 */
package tv.evrodor.fragments;

import android.content.DialogInterface;

final class DeleteMessageClickListener implements
        DialogInterface.OnClickListener {

    private MessageInfoFragment owner;

    DeleteMessageClickListener(final MessageInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface,
                              final int i) {
        MessageInfoFragment.deleteMessage(owner);
    }
}
