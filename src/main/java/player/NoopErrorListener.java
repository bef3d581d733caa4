/*
 * Error listener that ignores every network error, used where a failed request needs no reaction.
 */
package player;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoopErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
    }

}
