/*
 * Copies the messages from a successful response into MessagesFragment's messages list and rows
 * adapter, and shows a toast when the list ends up empty.
 */
package tv.evrodor.tv;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MessagesEntity;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

/**
 * Handling messages callback.
 *
 * @see ResponseHandler
 */
final class MessagesResponseHandler extends ResponseHandler {
    private MessagesFragment messagesFragment;

    MessagesResponseHandler(MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        MessagesEntity messagesEntity = (MessagesEntity) response;
        if (!AppUtils.handleError(messagesFragment, messagesEntity.getError(), request)) {
            // Cleared even when the response has no list, so a null list leaves messages empty and
            // the toast appears.
            messagesFragment.messages.clear();

            if (messagesEntity.getMessages() != null) {
                messagesFragment.messages.addAll(messagesEntity.getMessages());
                // The adapter is refilled only when a list arrived; with a null list it keeps its
                // old items while messages is empty.
                messagesFragment.rowsAdapter.clear();
                messagesFragment.rowsAdapter.addAll(0, messagesFragment.messages);
                // Example: three messages notify positions 0 to 2.
                messagesFragment.rowsAdapter.notifyArrayItemRangeChanged(0, messagesFragment.messages.size());
            }
            if (messagesFragment.messages.isEmpty()) {
                KartinaApp.showToast(KartinaApp.getInstance().getString(R.string.no_messages));
            }
        }
    }
}
