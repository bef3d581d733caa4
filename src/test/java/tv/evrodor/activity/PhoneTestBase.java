package tv.evrodor.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.ServerTestBase;

import static org.robolectric.Shadows.shadowOf;

/** Phone screens against the API server stand-in: the login form as the launcher shows it. */
public abstract class PhoneTestBase extends ServerTestBase {

    protected static AccountActivity launch() {
        AccountActivity activity = Robolectric.setupActivity(AccountActivity.class);
        waitFor(() -> activity.findViewById(R.id.existing_acc_login) != null);
        return activity;
    }

    /** Fills the form and taps the button; returns the screen the app opens, or null if it stays. */
    protected static Intent login(AccountActivity activity, String login, String pass) {
        ((EditText) activity.findViewById(R.id.existing_acc_username_text)).setText(login);
        ((EditText) activity.findViewById(R.id.existing_acc_pass_text)).setText(pass);
        ShadowToast.reset();
        activity.findViewById(R.id.existing_acc_login).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in as demo (phone interface) and opens the main screen the way the login does. */
    protected static MainActivity openMain() {
        KartinaApp.getPreferences().edit().putBoolean(KartinaApp.getInstance().getString(R.string.tv_ui_key), false).commit();
        Intent next = login(launch(), "demo", "demo1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> true);
        return main;
    }

    /** True when a TextView in the tree shows the text (snackbars, dialogs). */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
