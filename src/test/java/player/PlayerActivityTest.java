/*
 * Robolectric tests of the live-channel player against the local API server. Each test logs in,
 * loads the channel list, takes the first channel of the first group and starts PlayerActivity
 * through playChannel, which returns once the player is ready. The tests then click its views,
 * send keys or call its methods, and check the stream URL, the title text and the EPG cached in
 * RealmCache.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import io.realm.RealmList;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.Epg;
import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.entities.realm.EpgRealm;
import tv.evrodor.persistence.Direction;
import tv.evrodor.player.ChannelListFragment;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.player.EpgFragment;
import tv.evrodor.player.GroupListFragment;
import tv.evrodor.player.PlayerEpgFragment;
import tv.evrodor.utils.AppUtils;

public class PlayerActivityTest extends PlayerTestBase {

    /**
     * Each side-panel page keeps its rows in a ListView with id list; getView is null until the
     * page has a view, so use it only on pages returned by page().
     */
    private static ListView listOf(android.support.v4.app.Fragment page) {
        return (ListView) page.getView().findViewById(R.id.list);
    }

    /**
     * Returns the first child fragment of the EPG overlay that has the given type and already has
     * a view; it returns null while the panel is still being built, which the waitFor loops rely
     * on.
     */
    private <T> T page(PlayerActivity activity, Class<T> type) {
        android.support.v4.app.Fragment overlay = activity.getSupportFragmentManager().findFragmentById(R.id.epg_overlay);
        for (android.support.v4.app.Fragment page : overlay.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return type.cast(page);
            }
        }
        return null;
    }

    @Test
    public void liveChannelShowsOverlayAndSidePanelSwitchesChannel() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a phone's touch screen
        login();
        TVItem tv = channels();
        Channel news = tv.getGroups().get(0).getChannels().get(0);
        news.setLive(true);
        PlayerActivity activity = playChannel(news, tv);

        String title = ((TextView) activity.findViewById(R.id.title)).getText().toString();
        // The title starts with the channel name and also holds a Live mark and the current
        // programme name; the title itself is the failure message.
        assertTrue(title, title.startsWith(news.getName()) && title.contains("Live") && title.contains(news.getEpgProgname()));
        // Live playback uses the channel's own stream/<id>.m3u8 URL with no time shift query.
        assertTrue(activity.channelController.getUrl().endsWith("stream/" + news.getId() + ".m3u8"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.track_options).getVisibility()); // the video has tracks

        // the favourite button stores and removes the channel
        View favorite = activity.findViewById(R.id.favorite);
        // Two clicks toggle the favourite: the first activates the button and stores the channel,
        // the second removes it, so later steps run with no favourite.
        favorite.performClick();
        assertTrue(favorite.isActivated() && RealmCache.getFavoriteChannel(news.getId()) != null);
        favorite.performClick();
        assertTrue(RealmCache.getFavoriteChannel(news.getId()) == null);

        // the side panel: groups, channels and the day's EPG of the channel
        activity.findViewById(R.id.exo_more).performClick();
        // Waits until the EPG page exists and its list has rows, meaning the day's programmes have
        // arrived.
        waitFor(() -> page(activity, EpgFragment.class) != null
                && listOf(page(activity, EpgFragment.class)).getAdapter().getCount() > 0);
        ListView channelList = listOf(page(activity, ChannelListFragment.class));
        // The channel page lists exactly as many rows as the activity's channel list holds.
        assertEquals(activity.channelList.size(), channelList.getAdapter().getCount());
        // with no favourite channel there is no Favourites group
        assertTrue(((Group) listOf(page(activity, GroupListFragment.class)).getAdapter().getItem(0)).getId() != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the focused list, with no selected item, switches after 500 ms

        // choosing another channel there plays its stream, and the panel's EPG goes back from a picked day to today
        Channel other = (Channel) channelList.getAdapter().getItem(1);
        // The fragment in the epg_overlay container is the side panel itself.
        PlayerEpgFragment panel = (PlayerEpgFragment) activity.getSupportFragmentManager().findFragmentById(R.id.epg_overlay);
        String today = AppUtils.formatDate(AppUtils.getCurrentTime());
        String yesterday = AppUtils.shiftDate(Direction.PREVIOUS, today);
        // Yesterday's EPG for the second channel is cached first, so the panel has that day to
        // show.
        saveDay(other.getId(), yesterday);
        // Moves the panel to yesterday so the channel switch below has a picked day to reset.
        panel.loadEpg(null, yesterday);
        waitFor(() -> yesterday.equals(selectedDate(panel)));
        // performItemClick needs a row view; getView(1, null, list) builds one from the adapter,
        // as a tap on the second row would supply.
        channelList.performItemClick(channelList.getAdapter().getView(1, null, channelList), 1, 1);
        // Waits for both the new current channel and its URL, since they are set at different
        // moments.
        waitFor(() -> activity.getCurrentChannel().getId() == other.getId() && activity.channelController.getUrl() != null);
        // The URL check runs only after the player is ready again on the new stream.
        waitForReady(activity);
        assertTrue(activity.channelController.getUrl().endsWith("stream/" + other.getId() + ".m3u8"));
        assertEquals(today, selectedDate(panel));

        // a typed channel number plays that channel of the list
        activity.handleChannelKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3));
        // Lets 2.1 s of virtual time pass so the work the key press posts with a delay can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Index 2 is the third channel, matching the digit 3.
        waitFor(() -> activity.getCurrentChannel().getId() == activity.channelList.get(2).getId()
                && activity.channelController.getUrl() != null);
    }

    /** Caches the channel's EPG of the day (ddMMyy) as the server gives it. */
    private void saveDay(int channelId, String day) {
        RealmList<EpgItemRealm> items = new RealmList<>();
        // Asks the server for the day exactly as the app would, with automatic timezone, and
        // copies the items into a RealmList for the cache entity.
        items.addAll(ask(AppUtils.getEpgUrl(), Epg.class, params("cid", "" + channelId, "day", day, "timezone", "auto")).getEpg());
        // Stored under channel id and day, which is the key RealmCache.loadEpg reads back.
        RealmCache.saveEpg(new EpgRealm(channelId, day, items));
    }

    /**
     * Reads the panel's private selectedDate field by reflection; a missing or renamed field fails
     * the test with an AssertionError.
     */
    private static String selectedDate(PlayerEpgFragment panel) {
        try {
            java.lang.reflect.Field field = PlayerEpgFragment.class.getDeclaredField("selectedDate");
            field.setAccessible(true);
            return (String) field.get(panel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void programmeLastInItsDayEndsAtTheNextDaysFirst() {
        login();
        TVItem tv = channels();
        Channel news = tv.getGroups().get(0).getChannels().get(0);
        String today = AppUtils.formatDate(AppUtils.getCurrentTime());
        String yesterday = AppUtils.shiftDate(Direction.PREVIOUS, today);
        // Both days are cached before the player starts, so the end of yesterday's last programme
        // can be found in today's data.
        saveDay(news.getId(), yesterday);
        saveDay(news.getId(), today);
        RealmList<EpgItemRealm> last = RealmCache.loadEpg(news.getId(), yesterday).getEpgItems();
        // Starting at yesterday's last programme puts playback at the very edge of a day, where no
        // later item exists in that day.
        news.setEpgStart(last.get(last.size() - 1).getUtStart());
        // Not live, so the channel plays from the archive at that programme.
        news.setLive(false);

        PlayerActivity activity = playChannel(news, tv);

        // The end time must be the start of today's first programme, as yesterday holds nothing
        // after its last item.
        assertEquals(RealmCache.loadEpg(news.getId(), today).getEpgItems().get(0).getUtStart(),
                activity.channelController.getChannel().getEpgEnd());
    }

    @Test
    public void overlayMovesToTheNextProgrammeWhenTheCurrentEnds() {
        login();
        TVItem tv = channels();
        Channel news = tv.getGroups().get(0).getChannels().get(0);
        news.setLive(true);
        PlayerActivity activity = playChannel(news, tv);
        Channel channel = activity.getCurrentChannel();
        // the end of the first programme of a day in the cache: a later end may lie past the cached days
        Epg day = ask(AppUtils.getEpgUrl(), Epg.class, params("cid", "" + channel.getId(),
                "day", AppUtils.formatDateSeconds(channel.getEpgEnd()), "timezone", "auto"));
        // Index 1 is the second programme of that day; its start is where the first one ends.
        EpgItemRealm next = day.getEpg().get(1);
        long end = next.getUtStart();
        // Waits until RealmCache.getEpgItems gives two items for that moment, so the cache holds
        // the day before showProgramInfo runs.
        waitFor(() -> RealmCache.getEpgItems(channel.getId(), end).size() == 2);

        // Passing the end time as the moment to show stands for the current programme running out.
        activity.showProgramInfo(channel, end);

        assertEquals(end, channel.getEpgStart());
        assertTrue(((TextView) activity.findViewById(R.id.title)).getText().toString().contains(next.getProgramName()));
    }

    @Test
    public void timeShiftStaysWithinTheProgramme() {
        login();
        TVItem tv = channels();
        Channel news = tv.getGroups().get(0).getChannels().get(0);
        news.setLive(true);
        PlayerActivity activity = playChannel(news, tv);
        long start = activity.getCurrentChannel().getEpgStart();

        // rewinding goes back at most an hour, and never before the programme start
        View rew = activity.findViewById(R.id.exo_rew);
        // 200 clicks push past every limit, so the clamp, not the click count, decides where
        // playback lands.
        for (int i = 0; i < 200; i++) {
            rew.performClick();
        }
        // Lets 1.6 s of virtual time pass so the work the clicks post with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The lower bound is the later of programme start and one hour ago: a programme that began
        // 40 minutes ago gives its start, one that began two hours ago gives now minus 3600 s.
        long earliest = Math.max(start, AppUtils.getNowSeconds() - 3600);
        waitFor(() -> activity.channelController.getUrl() != null && activity.channelController.getUrl().contains("?gmt="));
        String url = activity.channelController.getUrl();
        // The shift is the number after "?gmt=" to the end of the URL; 5 is the length of "?gmt=".
        long gmt = Long.parseLong(url.substring(url.indexOf("?gmt=") + 5));
        // A 5-second tolerance covers time passing between the shift and this check.
        assertTrue(url, Math.abs(gmt - earliest) <= 5);
        assertFalse(activity.getCurrentChannel().isLive());
        String title = ((TextView) activity.findViewById(R.id.title)).getText().toString();
        // An archive title carries an R mark and no longer says Live.
        assertTrue(title, title.contains("R") && !title.contains("Live"));
        waitForReady(activity);

        // fast-forwarding past its end goes back to live
        View ffwd = activity.findViewById(R.id.exo_ffwd);
        for (int i = 0; i < 200; i++) {
            ffwd.performClick();
        }
        String shift = ((TextView) activity.findViewById(R.id.player_overlay_text_info)).getText().toString();
        // The shift shown in the overlay stops at one hour ahead, whatever the click count.
        assertTrue(shift, shift.startsWith("+1:00:00"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // A URL ending in .m3u8 has no ?gmt= query, which is the live stream again.
        waitFor(() -> activity.channelController.getUrl() != null
                && activity.channelController.getUrl().endsWith(".m3u8"));
        assertTrue(activity.getCurrentChannel().isLive());
    }
}
