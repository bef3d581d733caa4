package tv.evrodor.persistence;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoOpErrorListener implements Response.ErrorListener {
    NoOpErrorListener(SettingsPresenter owner) {
        //nothing to do here
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        //nothing to do here
    }
}
