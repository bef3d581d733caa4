/*
 * Browse screen that lists movies by genre. On creation it requests the genre list, and
 * GenresResponseHandler builds one empty row per genre plus an "all" row. A row is filled through
 * loadGenreVods the first time its header is selected or clicked. Clicking a card calls
 * openVodItem, which fetches the movie info and opens the details screen. The three endpoint
 * getters and getTypeName are what subclasses override to run the same flow against other
 * endpoints. The genres field and the two header listeners taken from BrowseFragment are shared
 * with the listener classes in this package.
 */
package tv.evrodor.tv;

import android.os.Bundle;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.app.HeadersFragment;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Row;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Genres;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

public class GenreVodFragment extends BaseTvFragment {

    /**
     * Shared with GenresResponseHandler, which clears and refills it; kept across recreation under
     * the "data" key.
     */
    Genres genres;
    /**
     * The browse fragment's original header listeners, read by reflection in onActivityCreated.
     * The replacement listeners forward to them, and both stay null if the lookup fails.
     */
    HeadersFragment.OnHeaderClickedListener rowClickListener;
    HeadersFragment.OnHeaderViewSelectedListener rowSelectedListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The restored genres are only a starting value, because the genre request below still
        // runs and its handler rebuilds the list.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("data")) {
                genres = savedInstanceState.getParcelable("data");
            }
        }
        // The transition and spinner started here are ended by GenreVodResponseHandler,
        // GenreVodErrorListener or GenresErrorListener.
        prepareEntranceTransition();
        getProgressBarManager().show();
        setupBrowse();
        setOnItemViewClickedListener(new GenreVodItemClickListener(this));

        setOnItemViewSelectedListener(new GenreEmptySelectedListener(this));

        // Installing replacement header listeners would lose the browse fragment's own handling.
        // Its non-public fields still hold the original listeners, so they are read below and kept
        // for forwarding.
        getHeadersFragment().setOnHeaderClickedListener(new GenreRowClickListener(this));
        getHeadersFragment().setOnHeaderViewSelectedListener(new GenreRowSelectedListener(this));

        // keep the browse fragment's own header listeners so the replacements can forward to them
        try {
            // If either field is missing, NoSuchFieldException is thrown before anything is
            // assigned, so both forwarding listeners stay null.
            Field field1 = BrowseFragment.class.getDeclaredField("mHeaderViewSelectedListener");
            field1.setAccessible(true);

            Field field2 = BrowseFragment.class.getDeclaredField("mHeaderClickedListener");
            field2.setAccessible(true);

            try {
                rowSelectedListener = (HeadersFragment.OnHeaderViewSelectedListener) field1.get(this);
                rowClickListener = (HeadersFragment.OnHeaderClickedListener) field2.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        setSearchAffordanceColor(getResources().getColor(R.color.grey800));
        setOnSearchClickedListener(new SearchClickListener(this));

        // Created when nothing was restored, because GenresResponseHandler dereferences this
        // field.
        if (genres == null) {
            genres = new Genres();
        }
        KartinaRequest<Genres> request = new KartinaRequest<>(getGenresMethod(), Genres.class,
                null, new GenresResponseHandler(this), new GenresErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(request, "genres");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same "data" key that onActivityCreated reads back.
        if (genres != null) {
            outState.putParcelable("data", genres);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * List endpoint; MegogoVodFragment overrides this together with the genre and movie-info
     * getters.
     */
    protected String getVodListMethod() {
        return AppUtils.getVodListApiUrl();
    }

    protected String getGenresMethod() {
        return AppUtils.getGenresUrl();
    }

    protected String getMovieInfoMethod() {
        return AppUtils.getVodInfoUrl();
    }

    /**
     * Load movies for specific genre.
     *
     * @param genreId genre id, or -1 for all genres
     */
    public final void loadGenreVods(int genreId, Row row) {
        // Example: genreId 5 with arguments whose type is "new" sends nums=400, genre=5, type=new
        // and page=1. genreId -1 (the "all" row) leaves out genre. With arguments but no type,
        // type defaults to "last". Without arguments, neither type nor lang is sent.
        Map<String, String> params = new HashMap<>();
        params.put("nums", "400");

        if (genreId != -1) {
            params.put("genre", String.valueOf(genreId));
            params.put("nums", "400");
        }
        if (getArguments() != null) {
            params.put("type", getArguments().getString("type", "last"));
            if (getArguments().getString("lang") != null)
                params.put("lang", getArguments().getString("lang"));
        }
        params.put("page", "1");

        // The handler writes into the given row, so the row must be the one whose header id became
        // genreId.
        KartinaRequest<Vod> request = new KartinaRequest<>(getVodListMethod(),
                Vod.class, params, new GenreVodResponseHandler(this, row),
                new GenreVodErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(request, "vod_list");
    }

    /**
     * Open VOD details page.
     *
     * @param vodItem  clicked item
     * @param vodImageCardView to transition
     */
    public final void openVodItem(final VodItem vodItem, ImageCardView vodImageCardView, ListRow listRow) {
        // A card whose id is 0 sends no request and opens nothing.
        if (vodItem.getId() == 0) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(vodItem.getId()));

        KartinaRequest<MovieInfo> request = new KartinaRequest<>(getMovieInfoMethod(),
                MovieInfo.class, params, new GenreMovieInfoResponseHandler(this, listRow, vodImageCardView),
                new GenreMovieInfoErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(request, "vod_list");
    }

    /**
     * Sent as the "type" extra to the details and search screens; MegogoVodFragment returns its
     * own value.
     */
    protected String getTypeName() {
        return "vod_kartina";
    }

}
