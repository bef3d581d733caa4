/*
 * Handles the response to the automatic login started by AccountLoginScreen's constructor. Once
 * the activity is finishing, it does nothing. Otherwise it hides the progress view. If
 * AppUtils.handleError reports an error, the pager moves to page 1; on success, the account is
 * saved through RealmCache and the main screen opens.
 */
package tv.evrodor.persistence;

import tv.evrodor.entities.login.Account;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class LoginCallback extends ResponseHandler {
    private AccountLoginScreen screen;

    LoginCallback(AccountLoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handleResponse(Object data, KartinaRequest request) {
        Account account = (Account) data;
        if (!this.screen.activity.isFinishing()) {
            AccountLoginScreen.hideProgress(this.screen);
            if (AppUtils.handleError(this.screen.activity, account.getError(), request)) {
                this.screen.viewPager.setCurrentItem(1, true);
                return;
            }
            RealmCache.saveAccount(account);
            AccountLoginScreen.openMainScreen(this.screen);
        }
    }
}
