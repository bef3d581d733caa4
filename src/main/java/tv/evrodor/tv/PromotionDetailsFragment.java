/*
 * Shows one promotion message in a one-column grid. It takes the message passed under "data" in
 * its arguments and then requests that message by id. PromotionLoadCallback fills in the body,
 * sets the title and builds the adapter, while PromotionErrorListener handles failures.
 */
package tv.evrodor.tv;

import android.os.Bundle;
import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.VerticalGridPresenter;

import java.util.HashMap;
import java.util.Map;

import tv.evrodor.KartinaApp;
import tv.evrodor.entities.PromotionMessage;
import tv.evrodor.entities.PromotionMessageEntity;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

public final class PromotionDetailsFragment extends VerticalGridFragment {

    PromotionMessage message;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VerticalGridPresenter detailsPresenter = new VerticalGridPresenter();
        detailsPresenter.setNumberOfColumns(1);
        setGridPresenter(detailsPresenter);

        setOnItemViewSelectedListener(new PromotionSelectedListener(this));
        setOnItemViewClickedListener(new PromotionClickedListener(this));

        // MessagesClickedListener supplies the message here, and the request below reads its id,
        // so the argument must be present.
        if (getArguments() != null && getArguments().containsKey("data")) {
            message = getArguments().getParcelable("data");
        }

        // The same messages endpoint as the list, but with cmd "get" and the message id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cmd", "get");
        params.put("id", String.valueOf(message.getId()));

        KartinaRequest<PromotionMessageEntity> request = new KartinaRequest<>(
                AppUtils.getMessagesUrl(),
                PromotionMessageEntity.class,
                params,
                new PromotionLoadCallback(this),
                new PromotionErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(request, "messages_entity");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stored under the same "data" key that the arguments use.
        outState.putParcelable("data", message);

        super.onSaveInstanceState(outState);
    }
}
