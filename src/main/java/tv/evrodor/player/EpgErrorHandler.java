/*
 * Passes a failed EPG download to the shared Volley error handling, together with the fragment
 * that made the request.
 */
package tv.evrodor.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class EpgErrorHandler implements Response.ErrorListener {
    private PlayerEpgFragment fragment;

    EpgErrorHandler(PlayerEpgFragment playerEpgFragment) {
        fragment = playerEpgFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        VolleyError error = volleyError;
        AppUtils.handleVolleyError(fragment, error);
    }
}
