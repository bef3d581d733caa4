/*
 * Drives the login form through launch and login and checks where the app goes next. A correct
 * demo password stores the account and starts the TV or phone main screen, depending on the
 * tv_ui_key preference. A wrong password leaves the form with a toast and an emptied password
 * field. Empty fields are refused with a message and no screen started. An account saved with
 * remember me logs in again by itself on the next launch. All tests read the same preferences and
 * account through KartinaApp, so a preference written in one step governs the next login.
 */
package tv.evrodor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.tv.MainTVActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountActivityTest extends PhoneTestBase {

    @Test
    public void rightPasswordSavesAccountAndOpensMainScreen() {
        // With tv_ui_key not yet set, login returns the intent of whichever screen the app chose.
        Intent next = login(launch(), "demo", "demo1234");
        // without tv_ui_key the code's rule opens the TV interface; with it off, the phone one
        assertEquals(MainTVActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo", KartinaApp.getAccount().getAccountInfo().getLogin());
        // commit writes the preference synchronously, so the very next login already reads the
        // phone choice.
        KartinaApp.getPreferences().edit().putBoolean("tv_ui_key", false).commit();
        next = login(launch(), "demo", "demo1234");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() {
        AccountActivity activity = launch();
        // A refused login starts no screen, so login ends its wait on the server's error toast and
        // returns null.
        assertNull(login(activity, "demo", "wrong"));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The password is cleared while the login button stays visible and the activity keeps
        // running, so the user can retry on the same form.
        assertEquals("", ((EditText) activity.findViewById(R.id.existing_acc_pass_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.existing_acc_login).getVisibility());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void emptyLoginOrPasswordIsRefused() {
        AccountActivity activity = launch();
        activity.findViewById(R.id.existing_acc_login).performClick();
        // With both fields empty the login message appears first; the password message appears
        // only once a name is filled, so the name is checked before the password.
        waitFor(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.login_not_empty)));
        ((EditText) activity.findViewById(R.id.existing_acc_username_text)).setText("demo");
        activity.findViewById(R.id.existing_acc_login).performClick();
        waitFor(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.pass_not_empty)));
        // Neither refused tap queued a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rememberMeLogsInByItselfNextTime() {
        AccountActivity first = launch();
        // Ticking remember me before logging in makes the account stored for the next launch.
        first.findViewById(R.id.remember_me).performClick();
        assertNotNull(login(first, "demo", "demo1234"));
        AccountActivity second = launch();
        // The second form starts a screen with no tap at all, and its name field comes prefilled
        // with the stored login.
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals("demo", ((EditText) second.findViewById(R.id.existing_acc_username_text)).getText().toString());
    }
}
