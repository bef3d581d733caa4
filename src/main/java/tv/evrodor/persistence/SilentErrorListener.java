/*
 * Volley error callback with an empty body, so request failures are swallowed without any feedback
 * to the user.
 */
package tv.evrodor.persistence;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SilentErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Silently ignore any error
    }
}
