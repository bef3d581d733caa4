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
    public final void handleResponse(Object response, KartinaRequest request) {
        Account account = (Account) response;
        // Clear autologin
        AccountLoginScreen.clearAutoLoginFlags(owner.activity);

        // Check error and reset login state if needed
        if(AppUtils.handleError(this.owner.activity, account.getError(), request)) {
            AccountLoginScreen.hideProgress(this.owner);
            // Remove password
            this.owner.passwordField.setText("");

        } else {
            // Save account
            if(this.owner.rememberMeBox.isChecked()) {
                // If user wants it, remember login credentials
                Account.saveAccountData(this.owner.passwordField.getText().toString(), account);
                // Remember that user wants to be remembered
                AppUtils.saveBoolean("rememberMe", true);
                // Enable auto login
                AppUtils.setBooleanSetting(R.string.auto_in_key, true);
            }

            RealmCache.saveAccount(account);

            AccountLoginScreen.openMainScreen(this.owner);
        }
    }
}
