/*
 * Error listener for overlay EPG requests that discards every network error; the ChannelOverlay
 * argument is not kept.
 */
package player;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EpgErrorListener implements Response.ErrorListener {

    EpgErrorListener(ChannelOverlay overlay) {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Ignore
    }

}
