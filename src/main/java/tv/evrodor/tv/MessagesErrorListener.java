/*
 * Failure callback for the messages request of MessagesFragment; it only passes the Volley error
 * and the fragment to AppUtils.handleVolleyError.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class MessagesErrorListener implements Response.ErrorListener {
    private MessagesFragment messagesFragment;

    MessagesErrorListener(MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(messagesFragment, error);
    }
}
