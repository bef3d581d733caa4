/*
 * Error callback for a list-page request. It first steps the page counter back by one so that a
 * later scroll or refresh can ask for that page again. It then passes the error and the refresh
 * layout to AppUtils.handleVolleyError.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class MoviesLoadErrorListener implements Response.ErrorListener {
    private MoviesFragment moviesFragment;

    MoviesLoadErrorListener(MoviesFragment moviesFragment1) {
        moviesFragment = moviesFragment1;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        moviesFragment.page--;
        AppUtils.handleVolleyError(moviesFragment, error, moviesFragment.swipeRefresh);
    }
}
