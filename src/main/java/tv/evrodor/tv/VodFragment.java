/*
 * Browse screen with a single row. onActivityCreated builds the row with an empty card adapter,
 * and VodResponseHandler fills it with the list from getVodListMethod. Clicking a card calls
 * openVodItem to fetch the movie info. MovieInfoResponseHandler then sets needsReload and opens
 * the details screen, and onResume reloads the row once when the user returns.
 */
package tv.evrodor.tv;

import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import java.util.HashMap;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

/**
 * Displays the favorite VOD category.
 */
public class VodFragment extends BaseTvFragment {
    /**
     * Set by MovieInfoResponseHandler and cleared in onResume before the reload, so each return
     * reloads only once.
     */
    boolean needsReload;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupBrowse();
        setOnItemViewClickedListener(new VodItemClickListener(this));

        setOnItemViewSelectedListener(new EmptySelectedListener(this));

        /**
         * Content
         */
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new ListRowPresenter());

        /**
         * Movies
         */
        MovieCardPresenter cardPresenter = new MovieCardPresenter();

        // This is the only row, and VodResponseHandler reads it at adapter index 0, so no row may
        // be inserted ahead of it.
        ArrayObjectAdapter categoryRowAdapter = new ArrayObjectAdapter(cardPresenter);
        HeaderItem header = new HeaderItem(0, getString(R.string.favorite_group));
        adapter.add(new ListRow(header, categoryRowAdapter));

        // The adapter is set before loading so the response handler has a row to fill.
        setAdapter(adapter);

        loadVodList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // False on the first resume, so the load from onActivityCreated is not repeated.
        if (needsReload) {
            needsReload = false;
            loadVodList();
        }
    }

    /**
     * Loads Favorite category.
     *
     * @see #getVodListMethod()
     */
    private void loadVodList() {
        final String vodList = getVodListMethod();

        Map<String, String> params = new HashMap<>();
        // Only the first page is requested, with at most 100 items.
        params.put("page", "1");
        params.put("nums", "100");

        KartinaRequest<Vod> request = new KartinaRequest<>(vodList, Vod.class,
                params, new VodResponseHandler(this) ,
                new VodErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(request, "vod_list");
    }

    /**
     * Open VOD details page.
     *
     * @param vodItem    clicked item
     * @param vodImageCardView to transition
     */
    public final void openVodItem(final VodItem vodItem, ImageCardView vodImageCardView, ListRow listRow) {
        // A card whose id is 0 sends no request.
        if (vodItem.getId() == 0) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(vodItem.getId()));

        KartinaRequest<MovieInfo> request = new KartinaRequest<>(getMovieInfoMethod(),
                MovieInfo.class, params, new MovieInfoResponseHandler(this, listRow, vodImageCardView),
                new MovieInfoErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(request, "vod_list");
    }

    /**
     * Not final, so a subclass can supply other endpoints and its own type name.
     */
    protected String getVodListMethod() {
        return AppUtils.getFavoriteVodListUrl();
    }

    protected String getMovieInfoMethod() {
        return AppUtils.getVodInfoUrl();
    }

    protected String getTypeName() {
        return "vod_kartina";
    }
}
