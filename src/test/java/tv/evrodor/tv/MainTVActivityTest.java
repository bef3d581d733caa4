/*
 * Robolectric tests of the TV main screen, read through the leanback fragment that MainTVActivity
 * holds in R.id.content after a login. openMenu builds a fresh activity and stores its controller,
 * which openChannels, channel and the assertions then use, so each later call works on the most
 * recently built activity. openChannels reaches the channel list by clicking the first card of the
 * first menu row and waiting for the rows to arrive.
 */
package tv.evrodor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import player.PlayerActivity;
import tv.chitram.mobile.R;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.FavoriteChannel;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

public class MainTVActivityTest extends TvTestBase {

    /**
     * Replaced on every openMenu call, so a test that opens the channels twice continues on the
     * second activity.
     */
    private ActivityController<MainTVActivity> controller;

    private MainFragment openMenu() {
        controller = Robolectric.buildActivity(MainTVActivity.class).setup();
        return content(controller.get());
    }

    private ChannelsFragment openChannels() {
        MainFragment menu = openMenu();
        // The first card of the first row is the one the menu test shows titled Channels; after
        // the click R.id.content must hold a ChannelsFragment, or the assignment below fails with
        // a ClassCastException.
        click(menu.getOnItemViewClickedListener(), items(menu.getAdapter(), 0), items(menu.getAdapter(), 0).get(0),
                (ListRow) menu.getAdapter().get(0), controller.get());
        ChannelsFragment channels = content(controller.get());
        // The rows are set after the click returns, so the adapter can still be null here.
        waitFor(() -> channels.getAdapter() != null);
        return channels;
    }

    /**
     * Finds the channel by id in the row headed group; a missing group makes indexOf give -1,
     * which is passed on as a row index, and a missing id ends in the AssertionError.
     */
    private Channel channel(ChannelsFragment channels, String group, int id) {
        ObjectAdapter rows = channels.getAdapter();
        ObjectAdapter items = items(rows, headers(rows).indexOf(group));
        for (int i = 0; i < items.size(); i++) if (((Channel) items.get(i)).getId() == id) return (Channel) items.get(i);
        throw new AssertionError("no channel " + id);
    }

    @Test
    public void menuRowsFollowTheAccountServicesAndCardsShowIconAndTitle() {
        login("demo", "demo1234");
        MainFragment menu = openMenu();
        assertEquals(Arrays.asList("TV", "Movies", "Megogo", "Ivi", "Settings"), headers(menu.getAdapter()));
        Object card = items(menu.getAdapter(), 0).get(0);
        Presenter presenter = items(menu.getAdapter(), 0).getPresenter(card);
        // The card is bound through its row's presenter to a holder made for a throwaway parent,
        // as the list would do, to read the title it shows.
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new android.widget.FrameLayout(controller.get()));
        presenter.onBindViewHolder(holder, card);
        assertEquals("Channels", ((ImageCardView) holder.view).getTitleText().toString());

        login("basic", "basic1234");
        assertEquals(Arrays.asList("TV", "Settings"), headers(openMenu().getAdapter()));
    }

    @Test
    public void channelsShowOneRowPerGroupAndTheFavouritesRowOnlyWithFavourites() {
        login("demo", "demo1234");
        ChannelsFragment channels = openChannels();
        assertEquals(Arrays.asList("News", "Movies", "Music and Kids"), headers(channels.getAdapter()));

        FavoriteChannel favorite = new FavoriteChannel(102);
        RealmCache.updateFavoriteChannel(0, favorite);
        try {
            channels = openChannels();
            assertEquals(Arrays.asList("Favourites", "News", "Movies", "Music and Kids"), headers(channels.getAdapter()));
            assertEquals(102, channel(channels, "Favourites", 102).getId());
        } finally {
            RealmCache.removeFavoriteChannel(RealmCache.getFavoriteChannel(102));
        }

        // the settings marked the list for reload
        ObjectAdapter before = channels.getAdapter();
        AppUtils.setBooleanSetting(R.string.channels_reload, true);
        controller.pause().resume();
        // The lambda needs an effectively final variable, and channels was reassigned above.
        ChannelsFragment reloaded = channels;
        // Compares identity, so any newly set adapter ends the wait even with the same rows; the
        // reload flag must then be cleared.
        waitFor(() -> reloaded.getAdapter() != before);
        assertFalse(AppUtils.getBooleanSetting(R.string.channels_reload));
    }

    @Test
    public void aChannelCardPlaysTheChannelAndAProtectedOneAsksTheCodeFirst() {
        login("demo", "demo1234");
        ChannelsFragment channels = openChannels();
        ObjectAdapter rows = channels.getAdapter();
        // Rows are picked by index but channels by header, which agree only while no Favourites
        // row comes first: row 0 is News and row 1 is Movies.
        click(channels.getOnItemViewClickedListener(), items(rows, 0), channel(channels, "News", 101),
                (ListRow) rows.get(0), controller.get());
        Intent player = nextStarted(controller.get());
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(101, ((Channel) player.getParcelableExtra("channel")).getId());

        click(channels.getOnItemViewClickedListener(), items(rows, 1), channel(channels, "Movies", 202),
                (ListRow) rows.get(1), controller.get());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The protected channel 202 shows a dialog and queues no player intent yet.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // a wrong code is refused: the code dialog comes again, no player
        ((EditText) dialog.findViewById(R.id.ch_password)).setText("0000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wrong code is refused by showing a new dialog, so the wait ends when the latest
        // dialog is no longer the first one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) again.findViewById(R.id.ch_password)).setText("1234");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(202, ((Channel) nextStarted(controller.get()).getParcelableExtra("channel")).getId());
    }
}
