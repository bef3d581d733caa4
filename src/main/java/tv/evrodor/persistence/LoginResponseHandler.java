package tv.evrodor.persistence;

import tv.chitram.mobile.R;
import tv.evrodor.entities.login.Account;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class LoginResponseHandler extends ResponseHandler {
    private AccountLoginScreen owner;

    LoginResponseHandler(AccountLoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object response, KartinaRequest request) {
        Account account = (Account) response;
        // Clear autologin
        AccountLoginScreen.clearAutoLoginFlags(owner.activity);

        // Check error and reset login state if needed
        if(AppUtils.checkError(this.owner.activity, account.getError(), request)) {
            this.owner.resetLoginState();
            // Remove password
            this.owner.passwordField.setText("");

        } else {
            // Save account
            if(this.owner.rememberMeBox.isChecked()) {
                // If user wants it, remember login credentials
                Account.saveAccountData(this.owner.passwordField.getText().toString(), account);
                // Remember that user wants to be remembered
                android.a.b.b_2.a("rememberMe", true);
                // Enable auto login
                android.a.b.b_2.a(R.string.auto_in_key, true);
            }

            RealmCache.saveAccount(account);

            this.owner.onLoginSuccess();
        }
    }
}
