/*
 * Shows a paged list of movies, 100 per page, in a RecyclerView that is a grid on tablets and a
 * single column otherwise. The current page number lives in the page field and is shared with
 * helper listeners. MoviesRefreshListener and onResume reset it to 1, MoviesScrollListener
 * advances it, and the success and error listeners step it back after a failure. loadPage sends
 * the query from buildPageParams, and MoviesSuccessListener merges the rows into movies and the
 * adapter. Tapping an item calls loadImage, which fetches full info and then calls
 * openMovieDetails.
 */
package tv.evrodor.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.activity.DetailsActivity;
import tv.evrodor.adapter.VodAdapter;
import tv.evrodor.callback.EndlessScrollListener;
import tv.evrodor.callback.Identifiable;
import tv.evrodor.callback.ItemImageCallback;
import tv.evrodor.entities.LangChitram;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

public class MoviesFragment extends BaseChannelFragment implements ItemImageCallback {
    VodAdapter adapter;
    ArrayList<VodItem> movies = new ArrayList<>();
    /**
     * 1-based number of the page last requested. Listeners read and change it, so set it before
     * calling buildPageParams.
     */
    int page;
    /**
     * Set when details are opened, so that the list is fetched again from page 1 on return.
     */
    private boolean reloadOnResume;
    EndlessScrollListener scrollListener;
    /**
     * Handed to the AppUtils error handlers together with the fragment, and its spinner is
     * switched on by refresh and first load.
     */
    SwipeRefreshLayout swipeRefresh;

    @Override
    public final void loadImage(ImageView imageView, Identifiable identifiable) {
        VodItem item = (VodItem) identifiable;
        long id = item.getId();
        String poster = item.getPoster();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        KartinaRequest<MovieInfo> request = new KartinaRequest<>(getVodUrl(), MovieInfo.class, params, new MovieInfoListener(this, imageView, poster), new MoviesRefreshErrorListener(this));
        // Queued under the same "vod_list" tag as page loads.
        KartinaApp.getInstance().addToRequestQueue(request, "vod_list");
    }

    @Override
    public final void onLangSelected(LangChitram langChitram) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the loaded list lets onCreateView restore it without a network request.
        outState.putParcelableArrayList("movieItem", this.movies);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int spanCount;
        View view = inflater.inflate(R.layout.fav_movies_layout, container, false);
        showLoading(false);
        // Set before any load so that buildPageParams asks for the first page.
        this.page = 1;
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefresh.setOnRefreshListener(new MoviesRefreshListener(this));
        this.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.darkorange, R.color.orange);
        // With a restored list no request is sent; otherwise the spinner shows and page 1 is
        // loaded.
        if (savedInstanceState != null && savedInstanceState.containsKey("movieItem")) {
            this.movies = savedInstanceState.getParcelableArrayList("movieItem");
        } else {
            this.swipeRefresh.setRefreshing(true);
            loadPage(buildPageParams());
        }
        // Built after movies may have been replaced, so the adapter holds the restored list and
        // not the initial empty one.
        this.adapter = new VodAdapter(this, this.movies);
        RecyclerView listMovies = (RecyclerView) view.findViewById(R.id.movies_list);
        listMovies.setAdapter(this.adapter);
        listMovies.setItemAnimator(new DefaultItemAnimator());
        listMovies.getItemAnimator().setAddDuration(300);
        // Extra-large screens get one more column
        boolean large = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        // Example: an extra-large tablet gets 5 columns and any other tablet gets 4; phones ignore
        // spanCount and get a vertical list.
        if (large) {
            spanCount = 5;
        } else {
            spanCount = 4;
        }
        if (KartinaApp.isTablet()) {
            listMovies.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        } else {
            listMovies.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // The endless listener reports page numbers as the user scrolls, and MoviesScrollListener
        // decides whether to fetch them.
        this.scrollListener = new MoviesScrollListener(this);
        listMovies.setOnScrollListener(this.scrollListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.reloadOnResume) {
            // reloads from the first page, as a refresh does
            this.page = 1;
            // Resetting the endless listener keeps its own page count in step with page going back
            // to 1.
            this.scrollListener.reset();
            loadPage(buildPageParams());
            // Cleared so that later resumes reload only after details are opened again.
            this.reloadOnResume = false;
        }
    }

    /**
     * Builds the query for the current page; for example, page 3 gives page=3 and nums=100. The
     * fixed 100 matches the size check in MoviesScrollListener.
     */
    final Map<String, String> buildPageParams() {
        Map<String, String> pagingParams = new HashMap<>();
        pagingParams.put("page", String.valueOf(this.page));
        pagingParams.put("nums", "100");
        return pagingParams;
    }

    /**
     * Subclasses override this to list another catalogue; the base uses the favorite VOD list URL
     * from AppUtils.
     */
    protected String getMoviesUrl() {
        return AppUtils.getFavoriteVodListUrl();
    }

    /**
     * Results go to MoviesSuccessListener and failures to MoviesLoadErrorListener, and both read
     * page when they run, not when the request is sent.
     */
    void loadPage(Map<String, String> params) {
        KartinaRequest<Vod> request = new KartinaRequest<>(getMoviesUrl(), Vod.class, params, new MoviesSuccessListener(this), new MoviesLoadErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(request, "vod_list");
    }

    protected String getVodUrl() {
        return AppUtils.getVodInfoUrl();
    }

    protected Class<? extends AppCompatActivity> getDetailsActivityClass() {
        return DetailsActivity.class;
    }

    public final void openMovieDetails(ImageView imageView, MovieInfo movieItem) {
        // Set before the activity starts, so onResume reloads the list when the user comes back.
        this.reloadOnResume = true;
        Intent intent = new Intent(getActivity(), getDetailsActivityClass());
        intent.putExtra("movieItem", movieItem);
        // With transition support, the same ImageView is paired with both the image and the text
        // transition names; otherwise the activity starts with no shared elements.
        if (AppUtils.supportsTransitions()) {
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new Pair<View, String>(imageView, getString(R.string.transition_image_string)),
                    new Pair<View, String>(imageView, getString(R.string.transition_text_string))).toBundle();
            getActivity().startActivity(intent, bundle);
        } else {
            getActivity().startActivity(intent);
        }
    }
}
