package tv.evrodor.tv;

import android.os.Bundle;
import android.support.v17.leanback.app.cg;
import android.support.v17.leanback.widget.fv;
import android.support.v17.leanback.widget.k;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MessagesEntity;
import tv.evrodor.entities.PromotionMessage;
import tv.evrodor.network.ApiRequest;

public final class MessagesFragment extends cg {

    k rowsAdapter;
    ArrayList<PromotionMessage> messages = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fv detailsPresenter = new fv();
        detailsPresenter.a(1);
        a(detailsPresenter);

        a(new MessagesSelectedListener(this));
        a(new MessagesClickedListener(this));

        a(getString(R.string.messages));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        rowsAdapter = new k(new PromotionListPresenter());

        if (savedInstanceState != null && savedInstanceState.containsKey("data")) {
            messages = savedInstanceState.getParcelableArrayList("data");
            rowsAdapter.a(0, messages);
            a(rowsAdapter);

        } else {
            a(rowsAdapter);

            Map<String, String> params = new HashMap<String, String>();
            params.put("cmd", "list");
            params.put("page", "1");
            params.put("nums", "100");

            ApiRequest<MessagesEntity> request = new ApiRequest<>(
                    android.a.b.b_2.A(),
                    MessagesEntity.class,
                    params,
                    new MessagesResponseHandler(this),
                    new MessagesErrorListener(this));
            KartinaApp.getInstance().addToRequestQueue(request, "messages_list");
        }

        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("data", messages);

        super.onSaveInstanceState(outState);
    }
}
