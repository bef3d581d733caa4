/*
 * Checks the phone main screen after login. It covers the TV tab title, TvFragment as the first
 * content, which drawer items the demo account sees, and the back key. Back first closes the
 * drawer, then shows a prompt, and only a second press finishes the screen. A second test uses a
 * large screen and clears the last suggestion time. It shows that the TV interface offer does not
 * appear when the screen is recreated before the offer's delay runs out, and does appear on a
 * screen left alone.
 */
package tv.evrodor.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.fragments.TvFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends PhoneTestBase {

    @Test
    public void mainScreenShowsChannelsAndServicesAndHandlesBack() {
        MainActivity main = openMain();
        assertEquals(main.getString(R.string.tv_tab), main.getSupportActionBar().getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof TvFragment);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The demo account sees both film catalogues but neither Messages nor Share.
        assertTrue(menu.findItem(R.id.nav_vod).isVisible() && menu.findItem(R.id.nav_megogo).isVisible());
        assertFalse(menu.findItem(R.id.nav_messages).isVisible() || menu.findItem(R.id.nav_share).isVisible());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed(); // closes the drawer only
        // A second of looper time would let a prompt appear if this press had produced one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shows(main.getWindow().getDecorView(), main.getString(R.string.back_pressed)));
        drawer.closeDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // With the drawer closed, the first press only shows the prompt; the press right after it
        // finishes the activity.
        waitFor(() -> shows(main.getWindow().getDecorView(), main.getString(R.string.back_pressed)));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tvSuggestionOnATabletIsNotShownOnAScreenRecreatedBeforeIt() {
        // Adds the large qualifier so the screen counts as a tablet.
        RuntimeEnvironment.setQualifiers("+large");
        // tv_ui_key false keeps the login on the phone screen, and removing suggest_tv_time lets
        // the offer be made.
        KartinaApp.getPreferences().edit().putBoolean(KartinaApp.getInstance().getString(R.string.tv_ui_key), false)
                .remove(KartinaApp.getInstance().getString(R.string.suggest_tv_time)).commit();
        Intent next = login(launch(), "demo", "demo1234");
        // Reset so that only dialogs from the screens built next are counted.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class, next).setup().recreate(); // turned within the 1.5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The recreated screen showed no offer.
        assertNull(ShadowDialog.getLatestDialog());

        // Removed again so that the fresh screen below can make the offer.
        KartinaApp.getPreferences().edit().remove(KartinaApp.getInstance().getString(R.string.suggest_tv_time)).commit();
        Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
