/*
 * Shows a paged, searchable list of VOD items with a genre spinner, a horizontal language strip
 * and pull-to-refresh. setupContent wires the adapters and listeners and starts the genre and
 * language requests. After that, genre selection, language selection, search, refresh and endless
 * scroll all follow one pattern: resetList when starting over, then loadVod with parameters that
 * mostly come from buildVodParams. Pages are 40 items long, and VodResponseListener appends each
 * page to vodItems. The state shared with the listener classes (vodItems, genres, genreId, page,
 * adapter) is package-visible so they can change it directly.
 */
package tv.evrodor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.activity.DetailsActivity;
import tv.evrodor.activity.VodFavoriteActivity;
import tv.evrodor.adapter.CategoryAdapter;
import tv.evrodor.adapter.GenreSpinnerAdapter;
import tv.evrodor.adapter.VodAdapter;
import tv.evrodor.callback.Identifiable;
import tv.evrodor.callback.ItemImageCallback;
import tv.evrodor.entities.Genre;
import tv.evrodor.entities.Genres;
import tv.evrodor.entities.LangChitram;
import tv.evrodor.entities.LangEntity;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

/**
 * Base fragment for VOD lists.
 */

public class VodListFragment
        extends SearchableFragment<VodItem> implements ItemImageCallback {

    /**
     * Holds every page loaded so far. VodResponseListener appends to it, and resetList clears it.
     */
    ArrayList<VodItem> vodItems = new ArrayList<>();
    ArrayList<Genre> genres = new ArrayList<>();
    /**
     * Created in setupContent. GenresResponseListener fills it from the genres list.
     */
    GenreSpinnerAdapter genresAdapter;

    private AdapterView.OnItemSelectedListener genreSelectedListener
            = new GenreSelectedListener(this);
    /**
     * Language code sent as "lang" in list requests until onLangSelected replaces it.
     */
    private String language = "tml";
    /**
     * -1 means no genre filter, and buildVodParams then leaves the "genre" parameter out.
     */
    int genreId = -1;

    /**
     * A tap on a row's image does not load a picture here. It fetches that item's movie info by
     * id, and MovieInfoResponseListener then opens the details screen with this ImageView.
     */
    @Override
    public final void loadImage(final ImageView imageView,
                                final Identifiable vodItem) {
        long id = ((VodItem) vodItem).getId();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        KartinaRequest<MovieInfo> request = new KartinaRequest<>(
                movieInfoMethod(),
                MovieInfo.class, params,
                new MovieInfoResponseListener(this, imageView),
                new MovieErrorListener(this));

        KartinaApp.getInstance().addToRequestQueue(request, "vod_list");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The genre list is saved so that recreation can rebuild the spinner without asking the
        // server again.
        outState.putParcelableArrayList("genres", genres);
        outState.putString("type", sortOrder);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final void setupContent(final Bundle savedInstanceState, final View view) {
        // The spinner adapter is built with the initial list first and is given the restored list
        // below if one exists.
        genresAdapter = new GenreSpinnerAdapter(genres);
        setupSpinner(genresAdapter, genreSelectedListener);

        setupRefresh(view);

        // load genres
        if (savedInstanceState != null && savedInstanceState.containsKey("genres")) {
            genres = savedInstanceState.getParcelableArrayList("genres");
            genresAdapter.setGenres(genres);
        } else {
            AppUtils.showProgress(getActivity(), true);
            KartinaRequest<Genres> genresRequest = new KartinaRequest<>(
                    genresMethod(),
                    Genres.class, null,
                    new GenresResponseListener(this),
                    new GenresErrorListener(this));

            KartinaApp.getInstance().addToRequestQueue(genresRequest, "genres");
        }
        CategoryAdapter adapter = new CategoryAdapter(this);

        // The language list is requested on every setup, whether or not the state was restored.
        HashMap<String, String> params = new HashMap<>();
        params.put("info", "langs");

        KartinaRequest<LangEntity> req = new KartinaRequest<>(AppUtils.getLangsUrl(),
                LangEntity.class, params,
                new LangsResponseListener(this, adapter),
                new MoviesErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(req, "get_channel_url");

        // view for languages
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.categories_list);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getActivity(),
                        OrientationHelper.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new VodRefreshListener(this));
        // adapter and scrollListener are assigned last. resetList uses both, so any reset before
        // setupContent finishes would find them unset.
        this.adapter = new VodAdapter(this, vodItems);
        scrollListener = new VodScrollListener(this);
    }



    /**
     * Builds the parameters for the normal list. Example: page 3 with genreId -1 gives page "3",
     * the sort order as type, lang "tml" and nums "40", with no genre key.
     */
    final Map<String, String> buildVodParams() {
        Map<String, String> vodParams = new HashMap<>();
        vodParams.put("page", String.valueOf(page));
        vodParams.put("type", sortOrder);
        vodParams.put("lang", language);
        // The page size of 40 must match the 40 in VodScrollListener, which uses it to tell
        // whether a further page can exist.
        vodParams.put("nums", "40");

        if (genreId != -1) {
            vodParams.put("genre", String.valueOf(genreId));
        }
        return vodParams;
    }

    /**
     * Starts over from page 1 by clearing the accumulated items, the adapter rows and the scroll
     * listener's state, so the next load begins a fresh list.
     */
    final void resetList() {
        page = 1;
        vodItems.clear();
        adapter.clearItems();
        scrollListener.reset();
    }

    public final void openDetails(ImageView view,
                                  MovieInfo movieInfo) {
        // The details activity class can be overridden by subclasses, and the movie info is passed
        // as the "movieItem" extra.
        Intent intent =
                new Intent(getActivity(), detailsActivityClass());
        intent.putExtra("movieItem", movieInfo);

        // Without transition support the activity starts plainly, with no shared elements.
        if (AppUtils.supportsTransitions()) {
            // The same tapped view is paired with both the image and the text transition names.
            Pair<View, String> pair = Pair
                    .create(view, getString(R.string.transition_image_string));
            Pair<View, String> pairTxt = Pair
                    .create(view, getString(R.string.transition_text_string));

            ActivityOptionsCompat compat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair, pairTxt);
            Bundle bundle1 = compat.toBundle();
            getActivity().startActivity(intent, bundle1);
        } else {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Subclasses override this, and the other methods returning a URL below, to reuse the list
     * with other screens and endpoints.
     */
    protected Class<? extends AppCompatActivity> detailsActivityClass() {
        return DetailsActivity.class;
    }

    @Override
    protected Intent createFavoritesIntent() {
        Intent vodFavoritesIntent =
                new Intent(getActivity(), VodFavoriteActivity.class);
        // The "vod" extra tells the favourites screen which list the favourites belong to.
        vodFavoritesIntent.putExtra("vod", "vod_kartina");
        return vodFavoritesIntent;
    }

    /**
     * The method called when we search for a video.
     */
    @Override
    public final void search(final String query) {
        // resetList sets page to 1 first, so the search always asks for the first page.
        resetList();
        searchText.setText(query);
        hideKeyboard(searchText);

        // Search uses its own parameters: type "text" with the query, and no language or genre
        // filter.
        HashMap<String, String> p = new HashMap<>();
        p.put("page", String.valueOf(page));
        p.put("type", "text");
        p.put("nums", "40");
        p.put("query", query);

        loadVod(p, true);
    }

    @Override
    public final void onLangSelected(LangChitram langChitram) {
        // The language is stored before the reset so that buildVodParams picks up the new code.
        language = langChitram.getLang();
        resetList();
        loadVod(buildVodParams(), true);
    }

    protected String genresMethod() {
        return AppUtils.getGenresUrl();
    }

    protected String movieInfoMethod() {
        return AppUtils.getVodInfoUrl();
    }

    protected String vodMethod() {
        return AppUtils.getVodListApiUrl();
    }

    /**
     * Loads one page with the given parameters and shows the progress animation only when
     * showAnimation is true. VodResponseListener appends the results to vodItems.
     */
    void loadVod(final Map<String, String> vodParams, final boolean showAnimation) {
        AppUtils.showProgress(getActivity(), showAnimation);
        KartinaRequest<Vod> vodRequest = new KartinaRequest<Vod>(vodMethod(), Vod.class,
                vodParams, new VodResponseListener(this),
                new VodErrorListener(this));

        // Queued under the same "vod_list" tag as the movie info requests in loadImage.
        KartinaApp.getInstance().addToRequestQueue(vodRequest, "vod_list");
    }
}
