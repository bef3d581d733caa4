package tv.evrodor.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.util.UiUtils;

final class ChannelUrlErrorHandler implements Response.ErrorListener {

    private ProtectedCodeClickListener listener;

    ChannelUrlErrorHandler(ProtectedCodeClickListener codeClickListener) {
        listener = codeClickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        VolleyError error = volleyError;
        UiUtils.showError(listener.fragment, error);
    }
}
