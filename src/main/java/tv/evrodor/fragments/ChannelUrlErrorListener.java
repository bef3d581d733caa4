/*
 * Volley error callback for a channel-URL request started by TvFragment; it passes the error with
 * the fragment to AppUtils.handleVolleyError.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ChannelUrlErrorListener implements Response.ErrorListener {
    private TvFragment tvFragment;

    ChannelUrlErrorListener(TvFragment fragment) {
        tvFragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(tvFragment, error);
    }
}
