/*
 * Main phone screen, where a navigation drawer swaps the single content fragment between channels,
 * VOD catalogues, messages and settings, and a progress overlay fragment can sit on top. onCreate
 * builds the drawer, hides menu entries for services the account lacks, opens the local cache and
 * may schedule an offer to switch to the TV interface; onDestroy closes the cache again. A back
 * press is taken in turn by the overlay, the open drawer and the back stack. With nothing left to
 * pop, exiting needs a second press within three seconds. A settings result can relaunch the app
 * in the TV activity.
 */
package tv.evrodor.activity;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import hotchemi.android.rate.AppRate;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.login.Account;
import tv.evrodor.fragments.MessagesFragment;
import tv.evrodor.fragments.ProgressFragment;
import tv.evrodor.fragments.SearchableFragment;
import tv.evrodor.fragments.TvFragment;
import tv.evrodor.fragments.VodListFragment;
import tv.evrodor.megogo.MegogoVodListFragment;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.tv.MainTVActivity;
import tv.evrodor.utils.AppUtils;
import tv.evrodor.utils.ScreenName;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * These fields are package-private so the helper listeners in this package can open the
     * drawer, resync the toggle and retitle menu items.
     */
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    NavigationView navigationView;
    /**
     * Created lazily by showOverlay; after that this class only shows or hides it.
     */
    private ProgressFragment overlayFragment;
    /**
     * Time of the last back press that found nothing to pop, checked against the 3000 ms exit
     * window.
     */
    private long lastBackPressTime;

    /**
     * Created with the activity, but registered only between onResume and onPause.
     */
    private final BroadcastReceiver messagesReceiver = new MessagesReceiver(this);
    private IntentFilter messagesFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Action of the local broadcasts that carry the unread message count to MessagesReceiver.
        messagesFilter = new IntentFilter("tv.evrodor.messages.update");

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Draws the toggle icon to match the drawer's current open or closed state.
        drawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //noinspection ConstantConditions
        ImageView logoView = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.header_logo);
        logoView.setOnLongClickListener(new VersionInfoLongClickListener(this));

        TextView t = (TextView) navigationView.getHeaderView(0).findViewById(R.id.kartina_ext_link);
        t.setText(Html.fromHtml("<a href=\"http://www.streamportal.example\">www.streamportal.example</a>"));
        // LinkMovementMethod makes the anchor in the header text respond to taps.
        t.setMovementMethod(LinkMovementMethod.getInstance());

        // Only on a fresh start; after recreation the fragment manager restores the content
        // fragment, which selecting the item again would replace.
        if(savedInstanceState == null) {
            navigationView.setCheckedItem(R.id.nav_channels);
            // Runs the item's action through the menu, which calls onNavigationItemSelected and so
            // shows the channel list first.
            navigationView.getMenu().performIdentifierAction(R.id.nav_channels, 0);
            //noinspection ConstantConditions
            getSupportActionBar().setTitle(getString(R.string.tv_tab));
        }

        RealmCache.open();

        Account account = KartinaApp.getAccount();
        Menu menu = navigationView.getMenu();
        // Catalogue entries follow the account's services, so KartinaApp.getAccount must already
        // return an account here.
        menu.findItem(R.id.nav_vod).setVisible(account.getServices().hasVod());
        menu.findItem(R.id.nav_ivi).setVisible(account.getServices().hasIvi());
        menu.findItem(R.id.nav_megogo).setVisible(account.getServices().hasMegogo());

        // Messages, rate and share are always hidden here, even though onNavigationItemSelected
        // still handles them.
        menu.findItem(R.id.nav_messages).setVisible(false);
        menu.findItem(R.id.nav_rate_it).setVisible(false);
        menu.findItem(R.id.nav_share).setVisible(false);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentBackStackListener(this));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        // AppRate records this launch; its thresholds of 7 install days, 10 launches and a 2-day
        // remind interval decide whether the next call shows the rating dialog.
        AppRate.with(this)
                .setInstallDays(7)
                .setLaunchTimes(10)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);
        RealmCache.loadFavorites(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Offer the TV interface at most once a day unless the user opted out
        final SharedPreferences prefs = KartinaApp.getPreferences();
        // A missing timestamp means this is the first launch. The time is stored now and the offer
        // stays enabled. Otherwise the offer is enabled only when more than one day (86 400 000
        // ms) has passed. For example, with a stored time of 10:00, a launch at 09:59 the next day
        // does not qualify, but one at 10:01 does.
        boolean showSuggest = !prefs.contains(getString(R.string.suggest_tv_time));
        if(showSuggest) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(getString(R.string.suggest_tv_time), AppUtils.getCurrentTime());
            editor.apply();
        } else {
            long now = AppUtils.getCurrentTime();
            long timeEvent = prefs.getLong(getString(R.string.suggest_tv_time), 0);
            if(now - timeEvent > TimeUnit.DAYS.toMillis(1)) {
                showSuggest = true;
            }
        }

        // The dialog's checkbox sets this opt-out key. The offer also requires an API level above
        // 17 (JELLY_BEAN_MR1) and a tablet.
        boolean canShowSuggest = !prefs.getBoolean(getString(R.string.suggest_tv_key), false);
        showSuggest = showSuggest && canShowSuggest && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && KartinaApp.isTablet();

        if(showSuggest) {
            Handler h = new Handler();
            // Delayed by 1500 ms after the screen is built; the runnable itself checks that the
            // activity is still alive before showing anything.
            h.postDelayed(new ShowSuggestRunnable(this), 1500);
        }

        RealmCache.clearPending();
        AppUtils.trackScreen(ScreenName.MAIN_SCREEN);
    }

    @Override
    protected void onResume() {
        // Receiver and drawer listener are attached here and detached in onPause, so badge updates
        // and toggle animation happen only while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(messagesReceiver, messagesFilter);
        // Reapplies the up-arrow state, because the back stack may have changed while the activity
        // was paused.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        drawerLayout.addDrawerListener(drawerToggle);
        super.onResume();
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messagesReceiver);
        drawerLayout.removeDrawerListener(drawerToggle);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() still returns the launch intent, which
        // onActivityResult reuses. The query goes to the content fragment only if it is searchable
        // and attached.
        if(Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if(fragment instanceof SearchableFragment && fragment.isAdded()) {
                ((SearchableFragment) fragment).search(query);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A visible overlay takes the back press and is hidden, not removed.
        if(overlayFragment != null && overlayFragment.isAdded() && overlayFragment.isVisible()) {
            hideOverlay();

            return;
        }

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if(drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        final Fragment content = getSupportFragmentManager().findFragmentById(R.id.content);
        // With no content fragment or no view, the default back behaviour applies.
        if(content == null || content.getView() == null) {
            super.onBackPressed();
        } else if(!getSupportFragmentManager().popBackStackImmediate()) {
            // A second press within 3000 ms exits. For example, a first press at t=10 000 is
            // stored; a press at t=12 500 gives 13 000 > 12 500 and finishes, while one at t=13
            // 500 shows the hint again.
            if(lastBackPressTime + 3000 > AppUtils.getCurrentTime()) {
                finish();
            } else {
                KartinaApp.showSnackbar(this, getString(R.string.back_pressed));
                lastBackPressTime = AppUtils.getCurrentTime();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.nav_channels:
                showFragment(new TvFragment());
                break;

            case R.id.nav_vod:
                showFragment(new VodListFragment());
                break;

            case R.id.nav_megogo:
                showFragment(new MegogoVodListFragment());
                break;

            case R.id.nav_messages:
                showFragment(new MessagesFragment());
                break;

            case R.id.nav_rate_it:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play)));
                    startActivity(intent);
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_settings:
                // Request code 100 links the settings result to the check in onActivityResult.
                startActivityForResult(new Intent(this, PreferencesActivity.class), 100);
                break;

            case R.id.nav_share:
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subj));
                    i.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_text));
                    startActivity(Intent.createChooser(i, getString(R.string.sending_email)));
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);

        // Returning true marks the chosen item as selected in the drawer.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 10 for request 100 is acted on, and that result is expected to carry a
        // non-null data intent with the TV UI flag.
        if(requestCode == 100 && resultCode == 10) {
            if(data.getBooleanExtra(getString(R.string.tv_ui_key), false)) {
                // Reuses the launch intent, redirected to the TV activity, so its extras carry
                // over.
                Intent intent = getIntent();
                intent.setClass(this, MainTVActivity.class);
                finish();
                startActivity(intent);
            }
        }
    }

    /**
     * Pops one back stack entry (asynchronously) before replacing the content, so a screen pushed
     * over the current section is dropped when switching sections.
     */
    private void showFragment(Fragment fragment) {
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public void onDestroy() {
        RealmCache.close();
        super.onDestroy();
    }

    public final void showOverlay() {
        if(!isFinishing()) {
            if(overlayFragment == null) {
                overlayFragment = new ProgressFragment();
                // commitAllowingStateLoss lets the overlay change even after onSaveInstanceState,
                // at the cost of that change not being restored.
                getSupportFragmentManager().beginTransaction().add(R.id.overlay, overlayFragment).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().show(overlayFragment).commitAllowingStateLoss();
            }
        }
    }

    public final void hideOverlay() {
        // Does nothing if the overlay was never created or the activity is finishing.
        if(!isFinishing() && overlayFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(overlayFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
