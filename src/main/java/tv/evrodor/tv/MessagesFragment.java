/*
 * Lists promotion messages in a one-column grid. On a fresh start it attaches an empty adapter and
 * requests page 1 with nums set to 100; the response goes to MessagesResponseHandler and errors go
 * to MessagesErrorListener. After recreation it refills the adapter from the list saved under
 * "data" and skips the request. Clicking a message opens its details.
 */
package tv.evrodor.tv;

import android.os.Bundle;
import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;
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
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

public final class MessagesFragment extends VerticalGridFragment {

    /**
     * Package-visible; messages is the list written to the saved state.
     */
    ArrayObjectAdapter rowsAdapter;
    ArrayList<PromotionMessage> messages = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VerticalGridPresenter detailsPresenter = new VerticalGridPresenter();
        detailsPresenter.setNumberOfColumns(1);
        setGridPresenter(detailsPresenter);

        setOnItemViewSelectedListener(new MessagesSelectedListener(this));
        setOnItemViewClickedListener(new MessagesClickedListener(this));

        setTitle(getString(R.string.messages));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A new adapter is created each time the view is created, so rows from an earlier view are
        // not carried over.
        rowsAdapter = new ArrayObjectAdapter(new PromotionListPresenter());

        if (savedInstanceState != null && savedInstanceState.containsKey("data")) {
            messages = savedInstanceState.getParcelableArrayList("data");
            // Restored messages are inserted at index 0 of the empty adapter, which keeps their
            // saved order.
            rowsAdapter.addAll(0, messages);
            setAdapter(rowsAdapter);

        } else {
            // The empty adapter is attached before the request, so the grid is in place while the
            // response is pending.
            setAdapter(rowsAdapter);

            Map<String, String> params = new HashMap<String, String>();
            params.put("cmd", "list");
            params.put("page", "1");
            params.put("nums", "100");

            KartinaRequest<MessagesEntity> request = new KartinaRequest<>(
                    AppUtils.getMessagesUrl(),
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
        // Written before the superclass call, under the same "data" key that onCreateView checks.
        outState.putParcelableArrayList("data", messages);

        super.onSaveInstanceState(outState);
    }
}
