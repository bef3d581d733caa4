/*
 * Volley error callback with an empty body, so every failed request is dropped without reaction.
 */
package tv.evrodor.persistence;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class IgnoreErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
