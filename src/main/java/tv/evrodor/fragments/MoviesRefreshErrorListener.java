/*
 * Error callback for the movie-info request from loadImage. Unlike the page-load error listener it
 * leaves the page counter alone, and it passes the error and the refresh layout to AppUtils.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class MoviesRefreshErrorListener implements Response.ErrorListener {
    private MoviesFragment moviesFragment;

    MoviesRefreshErrorListener(MoviesFragment moviesFragment1) {
        moviesFragment = moviesFragment1;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(moviesFragment, error, moviesFragment.swipeRefresh);
    }
}
