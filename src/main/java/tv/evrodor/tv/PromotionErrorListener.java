/*
 * Forwards Volley errors from the promotion details request to the shared error handler, passing
 * the details fragment along.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class PromotionErrorListener implements Response.ErrorListener {

    private PromotionDetailsFragment fragment;

    PromotionErrorListener(PromotionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(fragment, error);
    }
}
