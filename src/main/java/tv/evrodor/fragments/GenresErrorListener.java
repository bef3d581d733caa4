/*
 * Sends network failures of the genres request to AppUtils.handleVolleyError for the VOD list
 * fragment.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class GenresErrorListener implements Response.ErrorListener {
    private VodListFragment fragment;

    GenresErrorListener(VodListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {

        AppUtils.handleVolleyError(fragment, volleyError);
    }
}
