/*
 * Checks the film details screens reached from a catalogue. It covers the title, year, director
 * and indented description, one row per video, the player intent a row tap produces, and the
 * favourite menu item. That item updates the server and RealmCache, and it is unticked again when
 * the server fails. The static helpers chain together: details logs in, picks a drawer catalogue
 * and taps its first film. open then builds the details activity from that intent and waits for
 * its rows, and favourite and play act on the open screen. DetailsMegogoActivity uses the same
 * helpers, since it is a DetailsActivity.
 */
package tv.evrodor.activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import player.PlayerVodActivity;
import tv.chitram.mobile.R;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.view.IndentSpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The film details opened from the catalogue: info, playback start, favourite. */
public class DetailsActivityTest extends PhoneTestBase {

    /** Opens the catalogue of the drawer item and taps its first film the way the user does. */
    static <T extends DetailsActivity> T details(int navItem, Class<T> screen) {
        // openMain logs in with the phone interface, so the drawer and its nav_view exist.
        MainActivity main = openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        // The catalogue fragment enters the content frame after the drawer action, so its list may
        // not exist right away.
        waitFor(() -> main.findViewById(R.id.movies_list) != null);
        RecyclerView list = main.findViewById(R.id.movies_list);
        // The list fills from the server reply, and there is no holder to click until the first
        // row is laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peek only looked at, so later checks on
        // the main screen do not see it again.
        return open(screen, shadowOf(main).getNextStartedActivity());
    }

    static <T extends DetailsActivity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so the screen is
        // displayed before the wait.
        T details = Robolectric.buildActivity(screen, intent).setup().get();
        // A film with videos is ready once its rows are added to the series layout; a film with an
        // empty video list never gets rows, so the second condition ends the wait at once.
        waitFor(() -> ((LinearLayout) details.findViewById(R.id.series)).getChildCount() > 0
                || details.movieInfo.getFilm().getVideos().isEmpty());
        return details;
    }

    static String text(DetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    static MenuItem favourite(DetailsActivity details) {
        // The toolbar menu is filled after creation, so the item is looked up only once it exists.
        waitFor(() -> ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().findItem(R.id.favorite) != null);
        return ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().findItem(R.id.favorite);
    }

    /** Taps a video row; returns the player intent. */
    static Intent play(DetailsActivity details, int row) {
        ((LinearLayout) details.findViewById(R.id.series)).getChildAt(row).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void detailsShowTheFilmWithOneRowPerVideo() {
        DetailsActivity details = details(R.id.nav_vod, DetailsActivity.class);
        assertEquals("Temple Run Road", text(details, R.id.movie_info_title));
        assertEquals("2024", text(details, R.id.year));
        assertEquals("R. Velu", text(details, R.id.director));
        Spanned description = (Spanned) ((TextView) details.findViewById(R.id.movie_info_description)).getText();
        // The description carries exactly one IndentSpan over its whole text.
        assertEquals(1, description.getSpans(0, description.length(), IndentSpan.class).length);
        LinearLayout series = details.findViewById(R.id.series);
        // This film has one video, and its single row is labelled HD.
        assertEquals(1, series.getChildCount());
        assertEquals("HD", ((TextView) series.getChildAt(0).findViewById(R.id.serie_type_name)).getText().toString());
    }

    @Test
    public void videoRowStartsThePlayerWithItsUrl() {
        Intent player = play(details(R.id.nav_vod, DetailsActivity.class), 0);
        assertEquals(PlayerVodActivity.class.getName(), player.getComponent().getClassName());
        // Only the ending of the path is fixed here.
        assertTrue(player.getStringExtra("path").endsWith("stream/vod-1016.m3u8"));
        assertEquals("Temple Run Road", player.getStringExtra("info"));
    }

    @Test
    public void favouriteTogglesOnTheServerAndLocallyAndRevertsOnError() {
        DetailsActivity details = details(R.id.nav_vod, DetailsActivity.class);
        MenuItem item = favourite(details);
        assertFalse(item.isChecked());
        details.onOptionsItemSelected(item);
        // The change reaches RealmCache only after the server answers, so the test waits on the
        // cache entry for film 12 rather than on the item.
        waitFor(() -> RealmCache.getFavoriteVideo(12) != null);
        assertTrue(item.isChecked());
        details.onOptionsItemSelected(item);
        waitFor(() -> RealmCache.getFavoriteVideo(12) == null);
        assertFalse(item.isChecked());

        // Film 99, with no videos, is built straight from JSON and passed as the movieItem extra,
        // bypassing the catalogue; its favourite request ends in an error toast.
        MovieInfo gone = new Gson().fromJson("{\"film\":{\"id\":99,\"name\":\"Gone\",\"description\":\"\","
                + "\"posterlink\":\"img/poster/99.png\",\"videos\":[]}}", MovieInfo.class);
        DetailsActivity other = open(DetailsActivity.class, new Intent().putExtra("movieItem", gone));
        MenuItem otherItem = favourite(other);
        ShadowToast.reset();
        other.onOptionsItemSelected(otherItem);
        // The item is ticked at once, before any answer; the error then unticks it.
        assertTrue(otherItem.isChecked());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(otherItem.isChecked());
    }

    @Test
    public void megogoDetailsPlayAndFavourite() {
        DetailsMegogoActivity details = details(R.id.nav_megogo, DetailsMegogoActivity.class);
        // On the Megogo details screen, the action bar is titled with the Megogo tab name.
        assertEquals(details.getString(R.string.mgg_movies_tab), details.getSupportActionBar().getTitle());
        assertEquals("Tigers of the Ghats", text(details, R.id.movie_info_title));
        MenuItem item = favourite(details);
        details.onOptionsItemSelected(item);
        waitFor(() -> RealmCache.getFavoriteMggVideo(5004) != null);
        details.onOptionsItemSelected(item);
        waitFor(() -> RealmCache.getFavoriteMggVideo(5004) == null);
        // Megogo favourites are read back through getFavoriteMggVideo, keyed by the Megogo film id
        // 5004.
        assertTrue(play(details, 0).getStringExtra("path").endsWith("stream/vod-9005.m3u8"));
    }
}
