/*
 * Sends a failed channel-list request made from an activity to the shared Volley error handler,
 * with that activity as the context.
 */
package tv.evrodor.persistence;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ChannelActivityErrorListener implements Response.ErrorListener {
    private Activity activity;

    ChannelActivityErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(activity, error);
    }
}
