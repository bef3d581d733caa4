/*
 * Passes network failures of a searchable fragment's requests to AppUtils.handleVolleyError together
 * with that fragment, and does nothing more.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class MoviesErrorListener implements Response.ErrorListener {

    private SearchableFragment owner;

    MoviesErrorListener(SearchableFragment searchableFragment) {
        this.owner = searchableFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AppUtils.handleVolleyError(owner, volleyError);
    }
}
