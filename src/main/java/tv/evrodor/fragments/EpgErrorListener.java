/*
 * Reports a failed guide request through AppUtils.handleVolleyError with the refresh layout; the
 * fragment's date stays on the last day shown.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class EpgErrorListener implements Response.ErrorListener {

    private EpgFragment owner;

    EpgErrorListener(EpgFragment epgFragment) {
        this.owner = epgFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AppUtils.handleVolleyError(owner, volleyError, owner.refreshLayout);
    }
}
