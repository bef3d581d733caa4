package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

/**
 * Implementation of {@link com.android.volley.Response.ErrorListener}
 * that passes request errors of the details fragment to the common error handling.
 */
final class ErrorResponseListener implements Response.ErrorListener {

    // Fragment with the error.
    private MovieDetailsFragment fragment;

    /**
     * ErrorResponseListener constructor.
     * @param fragment fragment with the error.
     */
    ErrorResponseListener(MovieDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(fragment, error);
    }
}
