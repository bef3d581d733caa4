/*
 * Sends network failures of settings requests made by MessageInfoFragment to
 * AppUtils.handleVolleyError.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class SettingsErrorListener implements Response.ErrorListener {

    private MessageInfoFragment owner;

    SettingsErrorListener(final MessageInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        AppUtils.handleVolleyError(owner, volleyError);
    }
}
