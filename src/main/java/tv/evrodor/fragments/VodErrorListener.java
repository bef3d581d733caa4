/*
 * Sends network failures of VOD list page requests to AppUtils.handleVolleyError, together with
 * the fragment's refresh layout.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class VodErrorListener implements Response.ErrorListener {
    private VodListFragment fragment;

    VodErrorListener(VodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        AppUtils.handleVolleyError(fragment, volleyError, fragment.refreshLayout);
    }
}
