/*
 * Error callback for the parent-code channel-URL request. It reaches the fragment through the
 * click listener that started the request and passes it with the error to
 * AppUtils.handleVolleyError.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ProtectedChannelErrorListener implements Response.ErrorListener {
    private ProtectedChannelClickListener protectedListener;

    ProtectedChannelErrorListener(ProtectedChannelClickListener protectedClickListener) {
        protectedListener = protectedClickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(protectedListener.fragment, error);
    }
}
