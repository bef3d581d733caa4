/*
 * Passes a failed channel URL request from the parental code dialog to the shared Volley error
 * handling, using the fragment held by that dialog's click listener.
 */
package tv.evrodor.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ChannelUrlErrorHandler implements Response.ErrorListener {

    private ProtectedCodeClickListener listener;

    ChannelUrlErrorHandler(ProtectedCodeClickListener codeClickListener) {
        listener = codeClickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        VolleyError error = volleyError;
        AppUtils.handleVolleyError(listener.fragment, error);
    }
}
