/*
 * Drives the phone settings screen as the main activity's drawer opens it. openSettings clicks the
 * settings menu item, checks it was started for result with request code 100, builds
 * PreferencesActivity from that intent and keeps its SettingsFragment, so each test calls it
 * first. pref and summary look items up by string resource key, choose clicks an item and picks an
 * entry in its list dialog, and changeCode fills the parental code dialog and returns the toast
 * shown. The tests check summaries, local preference writes, server-side settings together with
 * the channels_reload flag, parental code handling, and the result that makes the main activity
 * restart in the TV interface.
 */
package tv.evrodor.persistence;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v7.preference.Preference;
import android.widget.EditText;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.activity.AccountActivity;
import tv.evrodor.activity.MainActivity;
import tv.evrodor.activity.PhoneTestBase;
import tv.evrodor.activity.PreferencesActivity;
import tv.evrodor.fragments.AccountFragment;
import tv.evrodor.fragments.ChangePasswordDialog;
import tv.evrodor.fragments.SettingsFragment;
import tv.evrodor.tv.MainTVActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen as the drawer opens it; each item through its click. */
public class SettingsPresenterTest extends PhoneTestBase {
    /**
     * Kept so the TV interface test can hand the settings result back to the main activity that
     * started it.
     */
    MainActivity main;
    /**
     * The intent that started the settings screen; receiveResult needs it to match the request.
     */
    Intent started;
    PreferencesActivity screen;
    SettingsFragment settings;
    /**
     * The app's shared preferences, read directly to see what each click stored.
     */
    final SharedPreferences prefs = KartinaApp.getPreferences();

    void openSettings() {
        main = openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // peek checks the request code without consuming the start; the get that follows removes
        // it, so later checks on started activities don't see it.
        assertEquals(100, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(PreferencesActivity.class, started).setup().get();
        settings = (SettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> true);
    }

    Preference pref(int key) {
        // Keys are string resources, so the id is turned into its string before the lookup.
        return settings.findPreference(screen.getString(key));
    }

    String summary(int key) {
        // String.valueOf turns a null summary into "null" instead of throwing, so a missing
        // summary fails as a plain mismatch.
        return String.valueOf(pref(key).getSummary());
    }

    /** Clicks the item and picks the choice in its list dialog. */
    void choose(int key, int choice) {
        pref(key).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        // Clearing the latest dialog makes the next choose wait for its own dialog instead of
        // clicking this one again.
        ShadowAlertDialog.reset();
    }

    @Test
    public void summariesAutoLoginAccountInfoAndChangeAccount() {
        openSettings();
        assertEquals("HLS", summary(R.string.stream_standard_key));
        assertEquals("Local server", summary(R.string.stream_server_key));
        assertEquals("Standard", summary(R.string.bitrate_key));
        // The current value is read first, whatever earlier tests left, and the click must flip
        // it.
        boolean autoLogin = prefs.getBoolean(screen.getString(R.string.auto_in_key), true);
        pref(R.string.auto_in_key).performClick();
        assertEquals(!autoLogin, prefs.getBoolean(screen.getString(R.string.auto_in_key), autoLogin));

        pref(R.string.subscription_info_key).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof AccountFragment);
        AccountFragment account = (AccountFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals("demo", account.findPreference(screen.getString(R.string.account_key)).getSummary());
        assertEquals("Full package", account.findPreference(screen.getString(R.string.packet_key)).getSummary());
        // Back returns from the account details to the settings list before the next item is
        // clicked.
        screen.onBackPressed();

        pref(R.string.subscription_key).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Clicking the subscription item both starts AccountActivity and stores true under its
        // key.
        assertTrue(prefs.getBoolean(screen.getString(R.string.subscription_key), false));
    }

    @Test
    public void parentModeChangeClearsTheStoredCodeAndPlayerChoiceIsKept() {
        openSettings();
        // Seeds a stored code and a cleared askParentCode flag so the test can see what a mode
        // change resets.
        prefs.edit().putString("protectedPass", "1234").putBoolean("askParentCode", false).commit();
        choose(R.string.parent_mode_key, 1); // the same mode: the code stays
        assertEquals("1234", prefs.getString("protectedPass", null));
        // Picking a different mode empties the code, sets askParentCode back to true and stores
        // the chosen index 2 as an int.
        choose(R.string.parent_mode_key, 2);
        assertEquals("", prefs.getString("protectedPass", null));
        assertTrue(prefs.getBoolean("askParentCode", false));
        assertEquals(2, prefs.getInt(screen.getString(R.string.parent_mode_key), 1));

        choose(R.string.player_chosen_key, 1);
        assertEquals(1, prefs.getInt(screen.getString(R.string.player_chosen_key), 0));
        // The summary shows the text of the chosen entry from the players array.
        assertEquals(screen.getResources().getStringArray(R.array.players)[1], summary(R.string.player_chosen_key));
    }

    /** Sends old/new code through the dialog; returns the toast shown. */
    String changeCode(String oldCode, String newCode) {
        // The toast is reset so waitFor sees this call's answer, not an earlier one.
        ShadowToast.reset();
        pref(R.string.change_parent_code_key).performClick();
        // Pending transactions are run so the dialog fragment is attached and can be found by its
        // tag right after the click.
        screen.getFragmentManager().executePendingTransactions();
        ChangePasswordDialog dialog = (ChangePasswordDialog) screen.getFragmentManager().findFragmentByTag("ParentCodeChangeFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.ch_old_password)).setText(oldCode);
        ((EditText) dialog.getDialog().findViewById(R.id.ch_password)).setText(newCode);
        ((android.support.v7.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's answer arrives as a toast, so the test waits for one to appear.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void parentCodeChangeShowsTheServersAnswer() {
        openSettings();
        // A wrong old code is rejected; the code is then changed from 1234 to 5678 and back, so
        // the server ends with the code it started with.
        assertEquals("Wrong parental code", changeCode("0000", "5678"));
        assertEquals(screen.getString(R.string.password_is_changed), changeCode("1234", "5678"));
        assertEquals(screen.getString(R.string.password_is_changed), changeCode("5678", "1234"));
    }

    @Test
    public void listItemsSaveTheChoiceOnTheServerAndMarkChannelsForReload() {
        openSettings();
        // Each row holds the item key, the choice to pick, the choice that restores the start
        // value, a Supplier reading the server-backed setting, and the value expected after the
        // first pick; e.g. bitrate picks 2, expects "2500", then picks 1.
        Object[][] items = {
                {R.string.stream_standard_key, 1, 0, (Supplier<String>) () -> KartinaApp.getSettings().getStreamStandard().getValue(), "http_h264"},
                {R.string.stream_server_key, 1, 0, (Supplier<String>) () -> KartinaApp.getSettings().getStreamServer().getValue(), "127.0.0.2"},
                {R.string.time_shift_key, 2, 0, (Supplier<String>) () -> KartinaApp.getSettings().getTimeShift().getValue(), "2"},
                {R.string.bitrate_key, 2, 1, (Supplier<String>) () -> KartinaApp.getSettings().getBitrate().getValue(), "2500"},
                {R.string.http_caching_key, 0, 2, (Supplier<String>) () -> KartinaApp.getSettings().getHttpCaching().getValue(), "500"}};
        for (Object[] item : items) {
            Supplier<String> value = (Supplier<String>) item[3];
            String before = value.get();
            // The flag is cleared before each pick, so a true value afterwards proves this pick
            // set it.
            prefs.edit().putBoolean(screen.getString(R.string.channels_reload), false).commit();
            choose((int) item[0], (int) item[1]);
            // The setting changes only after the server answers, so the test waits for the
            // expected value.
            waitFor(() -> item[4].equals(value.get()));
            assertTrue(prefs.getBoolean(screen.getString(R.string.channels_reload), false));
            choose((int) item[0], (int) item[2]); // back to the server's first value
            // The test waits until the value read before is back, so the next row starts from the
            // server's original state.
            waitFor(() -> before.equals(value.get()));
        }
    }

    @Test
    public void tvInterfaceSwitchRestartsInTheTvInterface() {
        openSettings();
        pref(R.string.tv_ui_key).performClick();
        // The switch closes settings with result code 10 and tv_ui_key set to true in the result
        // intent.
        assertEquals(10, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra(screen.getString(R.string.tv_ui_key), false));
        // Delivering that result to the main activity makes it start MainTVActivity and finish
        // itself.
        shadowOf(main).receiveResult(started, 10, result);
        assertEquals(MainTVActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
