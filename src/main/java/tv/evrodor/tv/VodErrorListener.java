/*
 * Failure callback for the list request in VodFragment; it only reports the Volley error through
 * AppUtils.handleVolleyError.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class VodErrorListener implements Response.ErrorListener {
    private VodFragment vodFragment;

    VodErrorListener(VodFragment vodFragment) {
        this.vodFragment = vodFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(vodFragment, error);
    }
}
