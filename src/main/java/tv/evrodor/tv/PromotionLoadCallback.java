/*
 * Handles the promotion details response. After the shared error check, it merges the returned
 * message into the fragment and shows it as the only item of a new grid adapter.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.ArrayList;

import tv.evrodor.entities.PromotionMessage;
import tv.evrodor.entities.PromotionMessageEntity;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class PromotionLoadCallback extends ResponseHandler {

    private PromotionDetailsFragment fragment;

    PromotionLoadCallback(PromotionDetailsFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final void handleResponse(Object result, KartinaRequest request) {
        PromotionMessageEntity entity = (PromotionMessageEntity) result;
        // When the shared error check returns true, handling ends here and the grid stays as it
        // was.
        if (AppUtils.handleError(fragment, entity.getError(),
                request)) return;

        // With no message yet, the returned one is used whole; otherwise only its body is copied,
        // so the title and other fields passed in keep their values.
        if (fragment.message == null) {
            fragment.message = entity.getMessage();
        } else {
            fragment.message.setBody(entity.getMessage().getBody());
        }
        fragment.setTitle(fragment.message.getTitle());

        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(
                new PromotionCardPresenter());
        ArrayList<PromotionMessage> messages = new ArrayList<>();
        messages.add(fragment.message);
        rowsAdapter.addAll(0, messages);

        fragment.setAdapter(rowsAdapter);
    }
}
