/*
 * Applies the server's message list to MessagesFragment by replacing the shared messages list,
 * refreshing the adapter and showing a snackbar when nothing is left.
 */
package tv.evrodor.fragments;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MessagesEntity;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class MessagesResponseListener extends ResponseHandler {

    private MessagesFragment fragment;

    MessagesResponseListener(final MessagesFragment messagesFragment) {
        this.fragment = messagesFragment;
    }

    @Override
    public final void handleResponse(final Object o, final KartinaRequest request) {
        MessagesEntity entity = (MessagesEntity) o;
        // The refresh layout is passed into handleError, and the list is replaced only when it
        // returns false.
        if (!AppUtils.handleError(fragment, entity.getError(), request, fragment.refreshLayout)) {
            fragment.messages.clear();
            // A null message list from the server leaves the list empty instead of failing in
            // addAll.
            if (entity.getMessages() != null) {
                fragment.messages.addAll(entity.getMessages());
            }
            // The adapter holds the same list object, so notifying it is enough to redraw the
            // rows.
            fragment.messagesAdapter.notifyDataSetChanged();
            // Both a null and an empty server list lead to the "no messages" snackbar.
            if (fragment.messages.isEmpty()) {
                KartinaApp.showSnackbar(fragment.getActivity(),
                        fragment.getString(R.string.no_messages));
            }
        }
    }
}
