/*
 * A channel URL request failed: stops the loading indicator and reports the error.
 */
package player;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ChannelUrlErrorListener implements Response.ErrorListener {

    private final PlayerActivity activity;

    ChannelUrlErrorListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.channelController.hideLoading();
        AppUtils.handleVolleyError(activity, error);
    }
}
