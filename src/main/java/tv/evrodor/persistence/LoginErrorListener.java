/*
 * Volley error callback for the login request: while the screen's activity is still running, it
 * hides progress, switches the pager to page 1, and then passes the error to the shared Volley
 * error handler.
 */
package tv.evrodor.persistence;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class LoginErrorListener implements Response.ErrorListener {
    private AccountLoginScreen owner;

    LoginErrorListener(AccountLoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if(!this.owner.activity.isFinishing()) {
            AccountLoginScreen.hideProgress(this.owner);

            this.owner.viewPager.showPage(1, true);

            AppUtils.handleVolleyError(this.owner.activity, error);
        }
    }
}
