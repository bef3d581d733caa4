/*
 * Volley error listener for the details screen that passes every network error to the shared
 * AppUtils handling, with the activity as context.
 */
package tv.evrodor.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ErrorToastListener implements Response.ErrorListener {

    private DetailsActivity activity;

    ErrorToastListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(activity, error);
    }
}
