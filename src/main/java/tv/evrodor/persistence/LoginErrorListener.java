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
            this.owner.resetLoginState();

            this.owner.viewPager.showPage(1, true);

            AppUtils.showError(this.owner.activity, error);
        }
    }
}
