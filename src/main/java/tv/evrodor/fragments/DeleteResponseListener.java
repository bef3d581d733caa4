/*
 * Handles the server reply to a message deletion. If the reply carries no error, it confirms with
 * a toast and navigates back from the owning MessageInfoFragment.
 */
package tv.evrodor.fragments;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MessageVod;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class DeleteResponseListener extends ResponseHandler {

    private MessageInfoFragment owner;

    DeleteResponseListener(final MessageInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void handleResponse(final Object response, KartinaRequest request) {
        MessageVod messageVod = (MessageVod) response;

        // handleError gets the response's error and the request, and the success path runs only
        // when it returns false.
        if (!AppUtils.handleError(owner, messageVod.getError(), request)) {
            KartinaApp.showToast(owner.getString(R.string.message_deleted));
            // Going back is driven through the activity's back handling, which leaves the fragment
            // showing the deleted message.
            owner.getActivity().onBackPressed();
        }
    }
}
