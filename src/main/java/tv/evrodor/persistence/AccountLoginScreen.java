/*
 * Runs the account login page. The constructor reads stored preference flags and either starts an
 * automatic login request or moves the pager to page 1 and clears the subscription, buy and
 * entrance flags. setupViews must run before the switcher, fields or checkbox are used; it wires
 * the listeners, the fade animations and the progress tint, and restores remembered credentials.
 * The ViewSwitcher holds two children, the login control and a progress bar. showLoginPage and
 * hideProgress each flip it only from the expected child. login fills the fields and queues the
 * request, and openMainScreen starts the TV or phone activity and finishes this one.
 */
package tv.evrodor.persistence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.activity.AccountActivity;
import tv.evrodor.activity.MainActivity;
import tv.evrodor.entities.login.Account;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.tv.MainTVActivity;
import tv.evrodor.util.LoginState;
import tv.evrodor.utils.AppUtils;
import tv.evrodor.utils.ScreenName;
import tv.evrodor.view.NonSwipablePager;


public final class AccountLoginScreen {
    final AccountActivity activity;
    ViewSwitcher switcher;
    TextInputEditText loginField;
    TextInputEditText passwordField;
    CheckBox rememberMeBox;
    final NonSwipablePager viewPager;
    /**
     * Created on the constructing thread, so the constructor must run on a thread with a Looper;
     * it posts the delayed LoginRefreshRunnable, and cancelPendingCallbacks drops it.
     */
    private final Handler handler;

    /**
     * Four of the five branches do the same thing: show page 1 and clear the three flags. Only
     * when subscription_key, buy_key and entrance_key are all false and auto_in_key is true does
     * it start an automatic login, and then the flags are left as they are.
     */
    public AccountLoginScreen(AccountActivity activity, NonSwipablePager viewPager) {
        this.activity = activity;
        this.handler = new Handler();
        this.viewPager = viewPager;
        if (KartinaApp.getPreferences().getBoolean(activity.getString(R.string.subscription_key), false)) {
            this.viewPager.setCurrentItem(1, true);
            clearAutoLoginFlags(activity);
        } else if (KartinaApp.getPreferences().getBoolean(activity.getString(R.string.buy_key), false)) {
            this.viewPager.setCurrentItem(1, true);
            clearAutoLoginFlags(activity);
        } else if (KartinaApp.getPreferences().getBoolean(activity.getString(R.string.entrance_key), false)) {
            this.viewPager.setCurrentItem(1, true);
            clearAutoLoginFlags(activity);
        } else if (KartinaApp.getPreferences().getBoolean(activity.getString(R.string.auto_in_key), false)) {
            // The request carries the "login" tag and getLoginParams(true), and LoginCallback
            // handles the response. That response may arrive before setupViews has run, so
            // whatever it reaches must cope with a null switcher.
            KartinaApp.getInstance().addToRequestQueue(new KartinaRequest(AppUtils.getLoginUrl(), Account.class, Account.getLoginParams(true), new LoginCallback(this), new LoginErrorListener(this)), "login");
            // LoginRefreshRunnable fires after 1000 ms unless cancelPendingCallbacks removes it
            // first.
            this.handler.postDelayed(new LoginRefreshRunnable(this), 1000);
        } else {
            this.viewPager.setCurrentItem(1, true);
            clearAutoLoginFlags(activity);
        }
    }

    /**
     * Every view is looked up by id, so the activity layout must already be set; loginField,
     * passwordField and switcher stay null until this runs, and LoginClickListener reads them.
     */
    public final void setupViews() {
        this.activity.findViewById(R.id.postfix).setVisibility(View.GONE);
        this.loginField = (TextInputEditText) this.activity.findViewById(R.id.existing_acc_username_text);
        this.passwordField = (TextInputEditText) this.activity.findViewById(R.id.existing_acc_pass_text);
        // numeric input, shown masked
        this.passwordField.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.rememberMeBox = (CheckBox) this.activity.findViewById(R.id.remember_me_check);
        // Clicks anywhere on the remember_me row are forwarded to the checkbox.
        this.activity.findViewById(R.id.remember_me).setOnClickListener(new RememberMeClickListener(this));
        this.switcher = (ViewSwitcher) this.activity.findViewById(R.id.switcher);
        Animation inAnimation = AnimationUtils.loadAnimation(this.activity, android.R.anim.fade_in);
        Animation outAnimation = AnimationUtils.loadAnimation(this.activity, android.R.anim.fade_out);
        this.switcher.setInAnimation(inAnimation);
        this.switcher.setOutAnimation(outAnimation);
        // The child showing at setup is the login control. The other child, fetched next, must be
        // a ContentLoadingProgressBar, or the cast throws.
        this.switcher.getCurrentView().setOnClickListener(new LoginClickListener(this));
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.switcher.getNextView();
        // The tint is applied only when the bar has an indeterminate drawable, which avoids a null
        // dereference.
        if (progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(this.activity.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        }
        // Credentials are restored only when rememberMe is true and both login and pass are
        // stored; if either key is missing, the fields are left untouched.
        if (KartinaApp.getPreferences().getBoolean("rememberMe", false) && KartinaApp.getPreferences().contains("login") && KartinaApp.getPreferences().contains("pass")) {
            this.loginField.setText(KartinaApp.getPreferences().getString("login", ""));
            this.passwordField.setText(KartinaApp.getPreferences().getString("pass", ""));
        }
    }

    /**
     * Flips from the existing_acc_login child to the progress bar. It does nothing when the
     * progress bar already shows or before setupViews, so repeated calls cannot flip back.
     */
    final void showLoginPage() {
        if (this.switcher != null && this.switcher.getCurrentView().getId() == R.id.existing_acc_login) {
            this.switcher.showNext();
        }
    }

    /**
     * Only these three flags are reset; auto_in_key is not touched here, and login removes it.
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    static void clearAutoLoginFlags(Activity activity) {
        SharedPreferences.Editor editor = KartinaApp.getPreferences().edit();
        editor.putBoolean(activity.getString(R.string.subscription_key), false);
        editor.putBoolean(activity.getString(R.string.buy_key), false);
        editor.putBoolean(activity.getString(R.string.entrance_key), false);
        editor.apply();
    }

    /**
     * Passing null removes every runnable and message posted through this handler, including a
     * pending LoginRefreshRunnable.
     */
    public final void cancelPendingCallbacks() {
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Uses the field's window token, so the field must be attached to a window; if there is no
     * InputMethodManager, nothing happens.
     */
    static void hideKeyboard(AccountLoginScreen screen, EditText field) {
        InputMethodManager imm = (InputMethodManager) screen.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
    }

    /**
     * The "login" and "pass" values must be CharSequence, such as the Strings LoginClickListener
     * puts there, or the casts throw. Removing auto_in_key means a later constructor will not
     * start an automatic login.
     */
    static void login(AccountLoginScreen screen, Map params) {
        screen.loginField.setText((CharSequence) params.get("login"));
        screen.passwordField.setText((CharSequence) params.get("pass"));
        Account.clearSession();
        SharedPreferences.Editor editor = KartinaApp.getPreferences().edit();
        editor.remove(screen.activity.getString(R.string.auto_in_key));
        editor.apply();
        // The progress bar is shown before the request is queued. This manual path answers through
        // LoginResponseHandler and DialogErrorListener, not the pair the constructor uses.
        screen.showLoginPage();
        KartinaApp.getInstance().addToRequestQueue(new KartinaRequest(AppUtils.getLoginUrl(), Account.class, params, new LoginResponseHandler(screen), new DialogErrorListener(screen)), "login");
    }

    /**
     * Reverse of showLoginPage: it flips back only when the progress child is showing, so a call
     * while the login control shows does nothing.
     */
    static void hideProgress(AccountLoginScreen screen) {
        if (screen.switcher != null && screen.switcher.getCurrentView().getId() == R.id.progress) {
            screen.switcher.showNext();
        }
    }

    static void openMainScreen(AccountLoginScreen screen) {
        // With no stored tv_ui_key, the TV layout is chosen; otherwise the stored value decides.
        // Example: key absent gives MainTVActivity, key stored as false gives MainActivity.
        boolean tvMode = KartinaApp.getPreferences().contains(screen.activity.getString(R.string.tv_ui_key)) ? KartinaApp.getPreferences().getBoolean(screen.activity.getString(R.string.tv_ui_key), false) : true;
        AppUtils.saveBoolean("askParentCode", true);
        AppUtils.trackLogin(ScreenName.ACCOUNT, LoginState.LOGGED);
        Intent tvIntent = new Intent(screen.activity, tvMode ? MainTVActivity.class : MainActivity.class);
        screen.activity.startActivity(tvIntent);
        // Finishing removes the login screen, so Back from the main screen does not return here.
        screen.activity.finish();
    }
}
