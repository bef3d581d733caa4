/*
 * Tests the film catalogues opened from the drawer. These cover VodListFragment with its genre
 * spinner, language list, search field and search intent, and paging that stops at the last page.
 * They also cover the favourites screen with its own paging and its handling of a failed page,
 * plus the Megogo variants reached through nav_megogo. open stores the main screen and waits for
 * an exact film count, while tap and select drive a list row and the spinner. load starts a page
 * request on a MoviesFragment and returns once the refresh indicator goes off.
 */
package tv.evrodor.fragments;

import android.app.SearchManager;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import tv.chitram.mobile.R;
import tv.evrodor.activity.DetailsActivity;
import tv.evrodor.activity.DetailsMegogoActivity;
import tv.evrodor.activity.MainActivity;
import tv.evrodor.activity.PhoneTestBase;
import tv.evrodor.activity.VodFavoriteActivity;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.megogo.MegogoVodListFragment;
import tv.evrodor.megogo.MegogoMoviesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The film catalogues (VOD and Megogo) and their favourites, opened from the drawer. */
public class VodListFragmentTest extends PhoneTestBase {
    /**
     * Set by open; the spinner lookup, the search intent and the favourites menu all go through
     * it.
     */
    MainActivity main;

    VodListFragment open(int navItem, int films) {
        main = openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        // The drawer action swaps the content; the Megogo item gives MegogoVodListFragment, which
        // is also a VodListFragment.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof VodListFragment);
        VodListFragment f = (VodListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The count must match exactly, so a list that is still partly filled does not end the
        // wait.
        waitFor(() -> f.adapter.getItemCount() == films);
        return f;
    }

    /** Picks a genre as the spinner reports it (Robolectric's setSelection would report it twice). */
    static void select(AppCompatSpinner spinner, int position) {
        // The listener is called once, with the position passed as both position and id.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Taps a list row; returns the screen the app opens. */
    static Intent tap(Fragment f, int position) {
        RecyclerView list = f.getView().findViewById(R.id.movies_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A row starts its screen from the hosting activity, so that activity's shadow holds the
        // intent.
        waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
        return shadowOf(f.getActivity()).getNextStartedActivity();
    }

    @Test
    public void catalogueListsGenresLanguagesAndFilmsOfTheChoice() {
        VodListFragment f = open(R.id.nav_vod, 9); // the Tamil films, newest first
        assertEquals("Temple Run Road", f.adapter.getItem(0).getName());
        AppCompatSpinner genres = main.findViewById(R.id.spinner);
        // Seven genre entries, with position 0 the entry that sends no genre.
        assertEquals(7, genres.getAdapter().getCount());
        RecyclerView langs = f.getView().findViewById(R.id.categories_list);
        waitFor(() -> langs.findViewHolderForAdapterPosition(4) != null);
        // Tapping the fifth language's text reloads the films for that language.
        langs.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.category_text).performClick();
        waitFor(() -> f.adapter.getItemCount() == 3); // English
        select(genres, 1); // Drama: no English film
        waitFor(() -> shows(main.getWindow().getDecorView(), main.getString(R.string.no_vod)));
        // The empty result clears the adapter and shows the no_vod message.
        assertEquals(0, f.adapter.getItemCount());
        // Spinner position 1 ends up in the request parameters as genre "1".
        assertEquals("1", f.buildVodParams().get("genre"));
    }

    @Test
    public void genreAllSendsNoGenreAndPagingStopsAtTheLastPage() {
        VodListFragment f = open(R.id.nav_vod, 9);
        AppCompatSpinner genres = main.findViewById(R.id.spinner);
        select(genres, 1);
        waitFor(() -> f.adapter.getItemCount() == 3); // Tamil dramas
        select(genres, 0);
        waitFor(() -> f.adapter.getItemCount() == 9);
        // Position 0 leaves genre out of the request altogether rather than sending a value.
        assertFalse(f.buildVodParams().containsKey("genre"));
        f.scrollListener.onLoadMore(2); // 9 of 40: that was the last page
        // The page counter stays at 1 after the load-more call.
        assertEquals(1, f.page);
    }

    @Test
    public void searchFieldAndSearchIntentListMatchingFilms() {
        VodListFragment f = open(R.id.nav_vod, 9);
        f.searchText.setText("monsoon");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        f.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> f.adapter.getItemCount() == 1);
        assertEquals("Monsoon Chase", f.adapter.getItem(0).getName());
        f.searchText.showDropDown(); // the suggestions close again
        f.searchText.dismissDropDown();
        // A search intent delivered to the main screen through onNewIntent reaches the same
        // fragment and replaces the previous results.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "spice"));
        waitFor(() -> f.adapter.getItemCount() == 1 && "Spice Route".equals(f.adapter.getItem(0).getName()));
    }

    private static void load(MoviesFragment m, Map<String, String> params) {
        // Refreshing is switched on first so the wait has something to see cleared; the test
        // expects loadPage to turn it off whether the reply succeeds or fails.
        m.swipeRefresh.setRefreshing(true);
        m.loadPage(params);
        waitFor(() -> !m.swipeRefresh.isRefreshing());
    }

    @Test
    public void favouritesComeFromTheMenuAndATapOpensTheDetails() {
        VodListFragment f = open(R.id.nav_vod, 9);
        // The favourites menu item starts VodFavoriteActivity with the vod extra set to
        // vod_kartina for this catalogue.
        f.onOptionsItemSelected(new RoboMenuItem(R.id.action_fav));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("vod_kartina", intent.getStringExtra("vod"));
        VodFavoriteActivity favourites = Robolectric.buildActivity(VodFavoriteActivity.class, intent).setup().get();
        MoviesFragment m = (MoviesFragment) favourites.getSupportFragmentManager().findFragmentById(R.id.content);
        // This account has two favourites.
        waitFor(() -> m.adapter.getItemCount() == 2);
        m.scrollListener.onLoadMore(2); // 2 of 100: last page
        assertEquals(1, m.page);
        // a further page adds to the list (here nothing), and one that fails keeps it
        m.page = 2;
        load(m, m.buildPageParams());
        assertEquals(2, m.adapter.getItemCount());
        Map<String, String> wrong = m.buildPageParams();
        // nums set to "0" makes the request fail; the list keeps its two films and the page
        // counter goes back to 1.
        wrong.put("nums", "0");
        load(m, wrong);
        assertEquals(2, m.adapter.getItemCount());
        assertEquals(1, m.page);
        Intent details = tap(m, 0);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first favourite carries film id 3 in its movieItem extra.
        assertEquals(3, ((MovieInfo) details.getParcelableExtra("movieItem")).getFilm().getId());
    }

    @Test
    public void megogoCatalogueDetailsAndFavourites() {
        // The Megogo catalogue lists two films, and tapping the first opens the Megogo details for
        // film 5004.
        VodListFragment f = open(R.id.nav_megogo, 2);
        assertTrue(f instanceof MegogoVodListFragment);
        Intent details = tap(f, 0);
        assertEquals(DetailsMegogoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5004, ((MovieInfo) details.getParcelableExtra("movieItem")).getFilm().getId());
        f.onOptionsItemSelected(new RoboMenuItem(R.id.action_fav));
        Intent intent = shadowOf(main).getNextStartedActivity();
        VodFavoriteActivity favourites = Robolectric.buildActivity(VodFavoriteActivity.class, intent).setup().get();
        MoviesFragment m = (MoviesFragment) favourites.getSupportFragmentManager().findFragmentById(R.id.content);
        // The Megogo favourites screen hosts MegogoMoviesFragment, which holds one favourite, film
        // 5002.
        assertTrue(m instanceof MegogoMoviesFragment);
        waitFor(() -> m.adapter.getItemCount() == 1);
        assertEquals(5002, m.adapter.getItem(0).getId());
    }
}
