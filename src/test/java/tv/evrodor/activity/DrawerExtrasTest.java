/*
 * Tests three smaller features of the phone main screen. The first is the Messages drawer item,
 * retitled with the unread count from each channel reply. The second is the offer, on extra-large
 * screens, to switch to the TV interface. The third is the version toast shown on a long press of
 * the drawer header logo. Each test starts from openMain, so the phone interface is selected and
 * the demo account is logged in.
 */
package tv.evrodor.activity;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.TVItem;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.tv.MainTVActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's smaller jobs: unread counter, TV interface offer, version info. */
public class DrawerExtrasTest extends PhoneTestBase {

    @Test
    public void everyReplysUnreadCountRetitlesTheMessagesItem() {
        MainActivity main = openMain();
        MenuItem item = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_messages);
        // A marker title lets the wait tell when the reply has retitled the item.
        item.setTitle("-");
        TVItem[] reply = new TVItem[1];
        RealmCache.loadChannelsForActivity(main, tvItem -> reply[0] = tvItem);
        // Both the test's callback and the screen's own handling of the reply must have run.
        waitFor(() -> reply[0] != null && !"-".equals(item.getTitle().toString()));
        int unread = reply[0].getMessagesAmount();
        // For example, 3 unread gives messages_alt formatted with "3", while 0 keeps the plain
        // messages title.
        assertEquals(unread > 0 ? main.getString(R.string.messages_alt, String.valueOf(unread))
                : main.getString(R.string.messages), item.getTitle().toString());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletIsOfferedTheTvInterface() {
        MainActivity main = openMain();
        // The offer is posted with a delay, so the main looper is run two seconds ahead before the
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) offer.findViewById(R.id.suggest_tv_check)).performClick();
        // Ticking the checkbox stores suggest_tv_key as true straight away, before any button is
        // pressed.
        assertTrue(KartinaApp.getPreferences().getBoolean(main.getString(R.string.suggest_tv_key), false));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(MainTVActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressOnTheLogoShowsTheVersion() {
        MainActivity main = openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.header_logo).performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Version : "));
        // The toast ends with "mw: " and the address of the server the test connects to.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("mw: " + serverUrl()));
    }
}
