/*
 * Lists account messages in a vertical RecyclerView with pull-to-refresh. On a fresh start it
 * creates an empty list and asks the server for the first 100 messages. After recreation it
 * restores the list from saved state instead. The response listener later rewrites the shared
 * messages list and notifies the adapter, and onSaveInstanceState writes that same list back under
 * the "data" key.
 */
package tv.evrodor.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.adapter.PromotionMessageAdapter;
import tv.evrodor.entities.MessagesEntity;
import tv.evrodor.entities.PromotionMessage;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

/**
 * Fragment with account messages.
 */

public final class MessagesFragment extends BaseChannelFragment {

    /**
     * Package-visible so the response, error and refresh listeners can reach it.
     */
    SwipeRefreshLayout refreshLayout;
    PromotionMessageAdapter messagesAdapter;
    /**
     * The one list shared with messagesAdapter. The listeners change its contents in place rather
     * than replacing it, so the adapter keeps seeing it.
     */
    ArrayList<PromotionMessage> messages;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messages_list_fragment, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        // Messages are fetched only when no saved "data" list exists. A restored list is shown as
        // it is, without a new request.
        if (savedInstanceState == null || !savedInstanceState.containsKey("data")) {
            messages = new ArrayList<>();
            // loadMessages uses refreshLayout, so it must run after refreshLayout is assigned
            // above.
            loadMessages();
        } else {
            messages = savedInstanceState.getParcelableArrayList("data");
        }

        ActionBar suppActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        suppActionBar.setTitle(getString(R.string.messages));

        // The adapter must be built after messages is assigned, since it gets that exact list.
        messagesAdapter = new PromotionMessageAdapter(this, messages);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.messages_list);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getActivity(),
                        OrientationHelper.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messagesAdapter);
        refreshLayout.setOnRefreshListener(new MessagesRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.orange, R.color.darkorange, R.color.orange);
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same "data" key that onCreateView checks before it decides whether to
        // load.
        outState.putParcelableArrayList("data", messages);
        super.onSaveInstanceState(outState);
    }

    /**
     * Requests the "list" command for page 1 with up to 100 entries. There is no paging, so any
     * messages beyond 100 are not fetched.
     */
    final void loadMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "list");
        params.put("page", "1");
        params.put("nums", "100");
        // The spinner is switched on before the request is queued. The response and error paths
        // both receive refreshLayout.
        refreshLayout.setRefreshing(true);
        KartinaRequest<MessagesEntity> request = new KartinaRequest<>(
                AppUtils.getMessagesUrl(),
                MessagesEntity.class, params,
                new MessagesResponseListener(this),
                new MessagesErrorListener(this));
        // Queued on the application's shared request queue under the tag "messages_list".
        KartinaApp.getInstance().addToRequestQueue(request, "messages_list");
    }
}
