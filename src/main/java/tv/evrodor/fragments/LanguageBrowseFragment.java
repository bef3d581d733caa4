/*
 * TV browse screen that lists languages as cards. onCreate sets up the row presenter and a card
 * adapter, then queues a request for the language list. LanguageResponseListener fills rowsAdapter
 * when the reply arrives, and LanguageErrorListener handles failures. Clicks go to
 * LanguageClickListener, which opens that language's titles; selections go to NoOpItemListener.
 */
package tv.evrodor.fragments;

import android.os.Bundle;
import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.VerticalGridPresenter;

import java.util.HashMap;

import tv.evrodor.KartinaApp;
import tv.evrodor.entities.LangEntity;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.tv.LangCardPresenter;

public final class LanguageBrowseFragment extends VerticalGridFragment {

    /**
     * Package-visible so that LanguageResponseListener can insert the languages into it.
     */
    ArrayObjectAdapter rowsAdapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VerticalGridPresenter rowPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM);
        rowPresenter.setNumberOfColumns(3);
        setGridPresenter(rowPresenter);

        final LangCardPresenter langCardPresenter = new LangCardPresenter();
        rowsAdapter = new ArrayObjectAdapter(langCardPresenter);
        setAdapter(rowsAdapter);

        prepareEntranceTransition();

        HashMap<String, String> params = new HashMap<>();
        params.put("info", "langs");
        KartinaRequest<LangEntity> request = new KartinaRequest<>(tv.evrodor.utils.AppUtils.getLangsUrl(), LangEntity.class, params,
                new LanguageResponseListener(this), new LanguageErrorListener(this));
        // Queued under the same tag that is used for channel URL requests.
        KartinaApp.getInstance().addToRequestQueue(request, "get_channel_url");

        setOnItemViewClickedListener(new LanguageClickListener(this));

        setOnItemViewSelectedListener(new NoOpItemListener(this));
    }
}
