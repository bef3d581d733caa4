/*
 * Sends network failures of the parent-code change to AppUtils.handleVolleyError, using the dialog
 * fragment kept by PasswordClickListener.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class PasswordErrorListener implements Response.ErrorListener {
    private PasswordClickListener listener;

    PasswordErrorListener(PasswordClickListener passwordClickListener) {
        this.listener = passwordClickListener;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        AppUtils.handleVolleyError(listener.dialog, volleyError);
    }
}
