/*
 * Checks the login form and starts a manual login when the button is pressed. The login field is
 * checked before the password, so with both empty only the login message appears. On valid input,
 * the keyboard is hidden for both fields and the typed values are added to getLoginParams(false)
 * before AccountLoginScreen.login runs.
 */
package tv.evrodor.persistence;

import android.view.View;

import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.login.Account;

final class LoginClickListener implements View.OnClickListener {
    private AccountLoginScreen screen;

    LoginClickListener(AccountLoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        if (this.screen.loginField.getText().toString().equals("")) {
            KartinaApp.showSnackbar(this.screen.activity, this.screen.activity.getString(R.string.login_not_empty));
        } else if (this.screen.passwordField.getText().toString().equals("")) {
            KartinaApp.showSnackbar(this.screen.activity, this.screen.activity.getString(R.string.pass_not_empty));
        } else {
            AccountLoginScreen.hideKeyboard(this.screen, this.screen.loginField);
            AccountLoginScreen.hideKeyboard(this.screen, this.screen.passwordField);
            // The values put here are Strings, which login later casts back to CharSequence.
            Map params = Account.getLoginParams(false);
            params.put("login", this.screen.loginField.getText().toString());
            params.put("pass", this.screen.passwordField.getText().toString());
            AccountLoginScreen.login(this.screen, params);
        }
    }
}
