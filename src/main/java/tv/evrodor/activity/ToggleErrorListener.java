/*
 * When a favorite toggle request fails on the network, reports the error and flips the control
 * back to its previous state, unless the details activity is finishing.
 */
package tv.evrodor.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ToggleErrorListener implements Response.ErrorListener {

    private boolean favorite;
    private DetailsActivity activity;

    ToggleErrorListener(DetailsActivity activity, boolean favorite) {
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if(!activity.isFinishing()) {
            AppUtils.handleVolleyError(activity, error);
            DetailsActivity.setFavoriteState(activity, !favorite);
        }
    }
}
