package tv.evrodor.tv;

import android.os.Bundle;
import android.support.v17.leanback.app.cg;
import android.support.v17.leanback.widget.fv;

import java.util.HashMap;
import java.util.Map;

import tv.evrodor.KartinaApp;
import tv.evrodor.entities.PromotionMessage;
import tv.evrodor.entities.PromotionMessageEntity;
import tv.evrodor.network.ApiRequest;

public final class PromotionDetailsFragment extends cg {

    PromotionMessage message;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fv detailsPresenter = new fv();
        detailsPresenter.a(1);
        a(detailsPresenter);

        a(new PromotionSelectedListener(this));
        a(new PromotionClickedListener(this));

        if (getArguments() != null && getArguments().containsKey("data")) {
            message = getArguments().getParcelable("data");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("cmd", "get");
        params.put("id", String.valueOf(message.getId()));

        ApiRequest<PromotionMessageEntity> request = new ApiRequest<>(
                android.a.b.b_2.A(),
                PromotionMessageEntity.class,
                params,
                new PromotionLoadCallback(this),
                new PromotionErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(request, "messages_entity");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("data", message);

        super.onSaveInstanceState(outState);
    }
}
