/*
 * Sends network failures of the messages request to AppUtils.handleVolleyError, together with the
 * fragment's refresh layout.
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class MessagesErrorListener implements Response.ErrorListener {
    private MessagesFragment fragment;

    MessagesErrorListener(final MessagesFragment messagesFragment) {
        this.fragment = messagesFragment;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        // The refresh layout is passed along with the fragment and the error.
        AppUtils.handleVolleyError(fragment, volleyError, fragment.refreshLayout);
    }
}
