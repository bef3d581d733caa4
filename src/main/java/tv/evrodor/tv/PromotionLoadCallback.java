package tv.evrodor.tv;

import android.support.v17.leanback.widget.k;

import java.util.ArrayList;

import tv.evrodor.entities.PromotionMessage;
import tv.evrodor.entities.PromotionMessageEntity;
import tv.evrodor.network.ApiRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class PromotionLoadCallback extends ResponseHandler {

    private PromotionDetailsFragment fragment;

    PromotionLoadCallback(PromotionDetailsFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final void handleResponse(Object result, ApiRequest request) {
        PromotionMessageEntity entity = (PromotionMessageEntity) result;
        if (AppUtils.handleError(fragment, entity.getError(),
                request)) return;

        if (fragment.message == null) {
            fragment.message = entity.getMessage();
        } else {
            fragment.message.setBody(entity.getMessage().getBody());
        }
        fragment.a(fragment.message.getTitle());

        k rowsAdapter = new k(
                new PromotionCardPresenter());
        ArrayList<PromotionMessage> messages = new ArrayList<>();
        messages.add(fragment.message);
        rowsAdapter.a(0, messages);

        fragment.a(rowsAdapter);
    }
}
