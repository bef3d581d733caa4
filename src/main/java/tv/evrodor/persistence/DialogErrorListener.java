/*
 * Volley error callback for a login screen request: unless the screen's activity is finishing, it
 * hides the progress indicator and passes the error to the shared Volley error handler.
 */
package tv.evrodor.persistence;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class DialogErrorListener implements Response.ErrorListener {
    private AccountLoginScreen owner;

    DialogErrorListener(AccountLoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if(!this.owner.activity.isFinishing()) {
            AccountLoginScreen.hideProgress(this.owner);

            AppUtils.handleVolleyError(this.owner.activity, error);
        }
    }
}
