package tv.evrodor.activity;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;

import org.junit.Test;

import java.time.Duration;

import tv.chitram.mobile.R;
import tv.evrodor.fragments.TvFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends PhoneTestBase {

    @Test
    public void mainScreenShowsChannelsAndServicesAndHandlesBack() {
        MainActivity main = openMain();
        assertEquals(main.getString(R.string.tv_tab), main.getSupportActionBar().getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof TvFragment);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_vod).isVisible() && menu.findItem(R.id.nav_megogo).isVisible());
        assertFalse(menu.findItem(R.id.nav_messages).isVisible() || menu.findItem(R.id.nav_share).isVisible());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed(); // closes the drawer only
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shows(main.getWindow().getDecorView(), main.getString(R.string.back_pressed)));
        drawer.closeDrawer(GravityCompat.START, false);
        main.onBackPressed();
        waitFor(() -> shows(main.getWindow().getDecorView(), main.getString(R.string.back_pressed)));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
