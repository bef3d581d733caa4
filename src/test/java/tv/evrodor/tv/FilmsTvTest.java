/*
 * Drives the TV interface's films, messages, search and settings screens against the test server,
 * using TvTestBase helpers such as content, items, click, headers, nextStarted and the captured
 * request list. open starts MainTVActivity, clicks the menu card whose NavItem has the given id
 * (or hands the listener a new item when no card has it), and returns the fragment now shown.
 * waitForRow polls a browse fragment until a row has items, and lastRequest finds the newest
 * captured URL for an endpoint so query parameters can be checked. openDetails, action and
 * clickAction go from a film card to DetailsTvActivity and press its buttons by label, while send
 * posts favourite changes directly to restore the server's state.
 */
package tv.evrodor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.SparseArrayObjectAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import player.PlayerVodActivity;
import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MessageVod;
import tv.evrodor.entities.LangChitram;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.PromotionMessage;
import tv.evrodor.entities.Video;
import tv.evrodor.entities.VodItem;
import tv.evrodor.fragments.LanguageBrowseFragment;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

public class FilmsTvTest extends TvTestBase {

    /**
     * The activity from the last open call; clicks and started-activity checks go through it.
     */
    private Activity main;

    /** Opens the menu's card with this id (the menu has no card for nav_messages: its listener gets one). */
    private <T extends Fragment> T open(int navId) {
        main = Robolectric.buildActivity(MainTVActivity.class).setup().get();
        MainFragment menu = content(main);
        // Scans each row and each card in it; the first card with the id is clicked through the
        // menu's own listener, together with its row.
        for (int r = 0; r < menu.getAdapter().size(); r++) {
            ObjectAdapter items = items(menu.getAdapter(), r);
            for (int i = 0; i < items.size(); i++) {
                if (((NavItem) items.get(i)).getId() == navId) {
                    click(menu.getOnItemViewClickedListener(), items, items.get(i), (ListRow) menu.getAdapter().get(r), main);
                    return content(main);
                }
            }
        }
        // With no matching card the listener gets null view holders and row; only the NavItem
        // carries the id.
        menu.getOnItemViewClickedListener().onItemClicked(null, new NavItem(navId, R.string.messages, 0), null, null);
        return content(main);
    }

    private static void waitForRow(ObjectAdapter[] rows, Fragment f, int row) {
        // Each poll stores the adapter in rows[0], so after the wait the caller reads the same
        // rows; the condition needs the row index to exist and that row to have at least one item.
        waitFor(() -> (rows[0] = ((androidx.leanback.app.BrowseFragment) f).getAdapter()) != null
                && rows[0].size() > row && items(rows[0], row).size() > 0);
    }

    private String lastRequest(String name) {
        // Searching backwards returns the newest match, and "/name?" matches the endpoint path up
        // to its query; the error lists every captured request.
        for (int i = requests.size() - 1; i >= 0; i--) if (requests.get(i).contains("/" + name + "?")) return requests.get(i);
        throw new AssertionError("no " + name + " request in " + requests);
    }

    /** Clicks the first film of row 0 of a films screen and opens the details activity it starts. */
    private MovieDetailsFragment openDetails(Fragment films, ObjectAdapter rows) {
        // Clicks the first card of row 0 through the films screen's own listener, as a user's
        // click would.
        click(((androidx.leanback.app.BrowseFragment) films).getOnItemViewClickedListener(), items(rows, 0),
                items(rows, 0).get(0), (ListRow) rows.get(0), main);
        Intent intent = nextStarted(main);
        assertEquals(DetailsTvActivity.class.getName(), intent.getComponent().getClassName());
        // The details activity is built from the intent the click started, so the fragment gets
        // the same extras.
        return content(Robolectric.buildActivity(DetailsTvActivity.class, intent).setup().get());
    }

    private static Action action(MovieDetailsFragment details, int key) {
        // Row 0 of the details adapter is the overview; its actions sit in a
        // SparseArrayObjectAdapter keyed by id, 0 for the favourite action and each video's id for
        // its watch action.
        DetailsOverviewRow overview = (DetailsOverviewRow) details.getAdapter().get(0);
        return (Action) ((SparseArrayObjectAdapter) overview.getActionsAdapter()).lookup(key);
    }

    /** Clicks the action's button as the user does: leanback hands the click to the item listener too. */
    private static void clickAction(MovieDetailsFragment details, Action action) {
        // Buttons appear only once leanback has laid out the view, so the test waits for one with
        // the label.
        waitFor(() -> button(details.getView(), action.getLabel1()) != null);
        button(details.getView(), action.getLabel1()).performClick();
    }

    private static View button(View view, CharSequence label) {
        // A prefix match is enough, and the depth-first search returns the first button found.
        if (view instanceof Button && ((Button) view).getText().toString().startsWith(label.toString())) {
            return view;
        }
        // The instanceof test in the loop condition makes views that aren't groups skip the loop
        // and return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void filmsNewListsTheLanguagesAndALanguageOpensItsGenresWhereAllSendsNoGenre() throws Exception {
        login("demo", "demo1234");
        captureRequests();
        LanguageBrowseFragment languages = open(R.id.nav_movies_new);
        // The language list is complete at five entries, and the first must be Tamil with code
        // "tml".
        waitFor(() -> languages.getAdapter().size() == 5);
        LangChitram tamil = (LangChitram) languages.getAdapter().get(0);
        assertEquals("tml", tamil.getLang());
        click(languages.getOnItemViewClickedListener(), languages.getAdapter(), tamil, null, main);

        GenreVodFragment genres = content(main);
        ObjectAdapter[] rows = new ObjectAdapter[1];
        waitForRow(rows, genres, 0);
        assertEquals(Arrays.asList("All", "Drama", "Comedy", "Action", "Romance", "Thriller", "Family"), headers(rows[0]));
        String all = lastRequest("vod_list");
        // The All row's request carries type=last and lang=tml but no genre parameter, and row 1
        // stays empty until selected.
        assertTrue(all, all.contains("type=last") && all.contains("lang=tml"));
        assertFalse(all, all.contains("genre="));
        assertEquals(0, items(rows[0], 1).size());

        // Selecting row 1 loads Drama, whose request carries genre=1.
        genres.setSelectedPosition(1);
        waitForRow(rows, genres, 1);
        assertTrue(lastRequest("vod_list").contains("genre=1"));

        genres.getTitleViewAdapter().getSearchAffordanceView().performClick();
        Intent search = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search started from the genres screen carries type vod_kartina.
        assertEquals("vod_kartina", search.getStringExtra("type"));
    }

    @Test
    public void favouritesRowShowsTheFavouritesOrAPlaceholder() {
        login("demo", "demo1234");
        VodFragment favourites = open(R.id.nav_movies_fav);
        ObjectAdapter[] rows = new ObjectAdapter[1];
        waitForRow(rows, favourites, 0);
        assertEquals(Collections.singletonList("Favourites"), headers(rows[0]));
        // The sum checks both favourite ids without fixing their order, e.g. 3 + 5.
        assertEquals(8, ((VodItem) items(rows[0], 0).get(0)).getId() + ((VodItem) items(rows[0], 0).get(1)).getId());

        // Megogo favourite 5002 is removed on the server so that list is empty; the row then holds
        // one placeholder with id 0, and finally adds the film back.
        send(AppUtils.getMegogoRemoveFavoriteUrl(), 5002);
        try {
            MegogoFavoritesFragment none = open(R.id.nav_mgg_fav);
            waitForRow(rows, none, 0);
            assertEquals(1, items(rows[0], 0).size());
            assertEquals(0, ((VodItem) items(rows[0], 0).get(0)).getId());
        } finally {
            send(AppUtils.getMegogoAddFavoriteUrl(), 5002);
        }
    }

    private static void send(String url, int film) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(film));
        // A one-slot array lets the handler report completion; any error fails the test by
        // throwing.
        boolean[] done = new boolean[1];
        KartinaApp.getInstance().addToRequestQueue(new KartinaRequest<>(url, MessageVod.class, params,
                new ResponseHandler<MessageVod>() {
                    @Override
                    public void handleResponse(MessageVod response, KartinaRequest request) {
                        done[0] = true;
                    }
                }, error -> { throw new AssertionError(error); }), "fav_list");
        waitFor(() -> done[0]);
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land") // a TV's screen: the Watch button has room beside the favourite
    public void detailsShowTheFilmWithWatchAndFavouriteActionsAndTheRelatedRowAndPlayIt() {
        login("demo", "demo1234");
        VodFragment favourites = open(R.id.nav_movies_fav);
        ObjectAdapter[] rows = new ObjectAdapter[1];
        waitForRow(rows, favourites, 0);
        // The test waits until the local cache marks film 3 as a favourite, so the details screen
        // shows the Remove label.
        waitFor(() -> RealmCache.getFavoriteVideo(3) != null);
        MovieDetailsFragment details = openDetails(favourites, rows[0]);

        MovieInfo info = (MovieInfo) ((DetailsOverviewRow) details.getAdapter().get(0)).getItem();
        assertEquals("Monsoon Chase", info.getFilm().getName());
        assertEquals("Remove from favourites", action(details, 0).getLabel1());
        assertEquals("Related films", ((ListRow) details.getAdapter().get(1)).getHeaderItem().getName());

        // the favourite action removes the film on the server and adds it back
        clickAction(details, action(details, 0));
        waitFor(() -> RealmCache.getFavoriteVideo(3) == null);
        assertEquals("Add to favourites", action(details, 0).getLabel1());
        clickAction(details, action(details, 0));
        waitFor(() -> RealmCache.getFavoriteVideo(3) != null);
        assertEquals("Remove from favourites", action(details, 0).getLabel1());
        send(AppUtils.getRemoveFavoriteUrl(), 5); // the server's favourites in their first order again
        send(AppUtils.getAddFavoriteUrl(), 5);

        // The first video's id keys the Watch action, and each format's action shows the format
        // title as its second label.
        int video = info.getFilm().getVideos().get(0).getId();
        assertEquals("Watch", action(details, video).getLabel1());
        for (Video format : info.getFilm().getVideos()) { // each format's action is named after it
            assertEquals(format.getTitle(), action(details, format.getId()).getLabel2());
        }
        clickAction(details, action(details, video));
        Intent player = nextStarted(details.getActivity());
        assertEquals(PlayerVodActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the film's name in the "info" extra.
        assertEquals("Monsoon Chase", player.getStringExtra("info"));
    }

    @Test
    public void withOneRelatedFilmThereIsNoRelatedRowAndAFailedFavouriteIsRestored() {
        login("demo", "demo1234");
        // A film with id 999 and no videos; one related item gives no related row, so the adapter
        // holds just the overview.
        MovieInfo unknown = new Gson().fromJson("{\"film\":{\"id\":999,\"name\":\"Lost\",\"description\":\"-\","
                + "\"poster\":\"img/poster/1.png\",\"videos\":[]}}", MovieInfo.class);
        Intent intent = new Intent().putExtra("movieItem", unknown).putExtra("type", "vod_kartina")
                .putExtra("related", new ArrayList<>(Collections.singletonList(new VodItem())));
        MovieDetailsFragment details = content(Robolectric.buildActivity(DetailsTvActivity.class, intent).setup().get());
        assertEquals(1, details.getAdapter().size());

        clickAction(details, action(details, 0));
        // The label flips to Remove at once, then must return to Add when the server rejects the
        // change.
        assertEquals("Remove from favourites", action(details, 0).getLabel1());
        waitFor(() -> "Add to favourites".contentEquals(action(details, 0).getLabel1()));
    }

    @Test
    public void megogoNewPopularFavouritesAndDetails() throws Exception {
        login("demo", "demo1234");
        captureRequests();
        ObjectAdapter[] rows = new ObjectAdapter[1];
        MegogoVodFragment latest = open(R.id.nav_mgg_new);
        waitForRow(rows, latest, 0);
        // Megogo lists use the mgg_list endpoint: new films send type=last and no language.
        assertEquals(Arrays.asList("All", "Documentary", "Animation", "Adventure"), headers(rows[0]));
        assertTrue(lastRequest("mgg_list").contains("type=last"));
        assertFalse(lastRequest("mgg_list").contains("lang="));

        // The popular list sends type=best.
        waitForRow(rows, open(R.id.nav_mgg_pop), 0);
        assertTrue(lastRequest("mgg_list").contains("type=best"));

        MegogoFavoritesFragment favourites = open(R.id.nav_mgg_fav);
        waitForRow(rows, favourites, 0);
        assertEquals(5002, ((VodItem) items(rows[0], 0).get(0)).getId());
        waitFor(() -> RealmCache.getFavoriteMggVideo(5002) != null);
        MovieDetailsFragment details = openDetails(favourites, rows[0]);
        // A Megogo film opens MegogoDetailsFragment, which fetches mgg_info with the film's id.
        assertTrue(details instanceof MegogoDetailsFragment);
        assertEquals("Remove from favourites", action(details, 0).getLabel1());
        assertTrue(lastRequest("mgg_info").contains("id=5002"));
    }

    @Test
    public void searchListsTheMatchingFilmsOrSaysNoneAndVoiceGoesThroughTheRecognizer() {
        login("demo", "demo1234");
        Activity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("type", "vod_kartina")).setup().get();
        VodSearchFragment search = content(activity);
        // "monsoon" matches film 3; a query with no match empties the results and shows a toast.
        search.onQueryTextSubmit("monsoon");
        waitFor(() -> search.getResultsAdapter().size() == 1);
        assertEquals(3, ((VodItem) items(search.getResultsAdapter(), 0).get(0)).getId());

        search.onQueryTextSubmit("no such film");
        waitFor(() -> search.getResultsAdapter().size() == 0);
        assertEquals("No films found", ShadowToast.getTextOfLatestToast());

        search.startRecognition();
        Intent recognizer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        // Request code 16 with a results list holding "monsoon" runs the same search again.
        search.onActivityResult(16, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("monsoon"))));
        waitFor(() -> search.getResultsAdapter().size() == 1);

        Activity megogo = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("type", "vod_megogo")).setup().get();
        VodSearchFragment secondary = content(megogo);
        // Type vod_megogo gives SecondaryVodFragment, whose search finds film 5001 for "reef".
        assertTrue(secondary instanceof SecondaryVodFragment);
        secondary.onQueryTextSubmit("reef");
        waitFor(() -> secondary.getResultsAdapter().size() == 1);
        assertEquals(5001, ((VodItem) items(secondary.getResultsAdapter(), 0).get(0)).getId());
    }

    @Test
    public void settingsOpenTheAccountInfo() {
        login("demo", "demo1234");
        Activity activity = Robolectric.buildActivity(PreferencesTvActivity.class).setup().get();
        TvSettingsFragment settings = content(activity);
        // Clicking the subscription info item replaces the content with AccountInfoFragment.
        settings.findPreference(activity.getString(R.string.subscription_info_key)).performClick();
        AccountInfoFragment account = content(activity);
        assertEquals("demo", account.findPreference(activity.getString(R.string.account_key)).getSummary());
        assertEquals("Full package", account.findPreference(activity.getString(R.string.packet_key)).getSummary());
    }

    @Test
    public void messagesListAndAMessageDetail() {
        login("demo", "demo1234");
        MessagesFragment messages = open(R.id.nav_messages);
        waitFor(() -> messages.getAdapter().size() == 3);
        PromotionMessage promo = (PromotionMessage) messages.getAdapter().get(2); // already read: the server keeps its state
        assertEquals("Welcome", promo.getTitle());
        click(messages.getOnItemViewClickedListener(), messages.getAdapter(), promo, null, main);

        PromotionDetailsFragment detail = content(main);
        // The detail adapter holds one message, whose body starts with the welcome text.
        waitFor(() -> detail.getAdapter() != null && detail.getAdapter().size() == 1);
        assertEquals("Welcome", detail.getTitle().toString());
        assertTrue(((PromotionMessage) detail.getAdapter().get(0)).getBody().startsWith("Welcome to the service"));
    }
}
