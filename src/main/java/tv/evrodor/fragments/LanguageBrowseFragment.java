/*
 * TV browse screen that lists languages as cards. onCreate sets up the row presenter and a card
 * adapter, then queues a request for the language list. LanguageResponseListener fills rowsAdapter
 * when the reply arrives, and LanguageErrorListener handles failures. Clicks go to
 * LanguageClickListener, which opens that language's titles; selections go to NoOpItemListener.
 */
package tv.evrodor.fragments;

import android.os.Bundle;
import android.support.v17.leanback.app.cg;
import android.support.v17.leanback.widget.fv;
import android.support.v17.leanback.widget.k;

import java.util.HashMap;

import tv.evrodor.KartinaApp;
import tv.evrodor.entities.LangEntity;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.tv.LangCardPresenter;

public final class LanguageBrowseFragment extends cg {

    /**
     * Package-visible so that LanguageResponseListener can insert the languages into it.
     */
    k rowsAdapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fv rowPresenter = new fv(2);
        rowPresenter.a(3);
        a(rowPresenter);

        final LangCardPresenter langCardPresenter = new LangCardPresenter();
        rowsAdapter = new k(langCardPresenter);
        a(rowsAdapter);

        c();

        HashMap<String, String> params = new HashMap<>();
        params.put("info", "langs");
        KartinaRequest<LangEntity> request = new KartinaRequest<>(android.a.b.b_2.v(), LangEntity.class, params,
                new LanguageResponseListener(this), new LanguageErrorListener(this));
        // Queued under the same tag that is used for channel URL requests.
        KartinaApp.getInstance().addToRequestQueue(request, "get_channel_url");

        a(new LanguageClickListener(this));

        a(new NoOpItemListener(this));
    }
}
