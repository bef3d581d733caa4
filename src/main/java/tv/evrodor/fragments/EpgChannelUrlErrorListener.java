/*
 * Reports a failed stream URL request through AppUtils.handleError, passing the owner's
 * refreshLayout along with the fragment and the error.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class EpgChannelUrlErrorListener implements Response.ErrorListener {

    private EpgFragment owner;

    EpgChannelUrlErrorListener(EpgFragment epgFragment) {
        this.owner = epgFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AppUtils.handleVolleyError(owner, volleyError, owner.refreshLayout);
    }
}
