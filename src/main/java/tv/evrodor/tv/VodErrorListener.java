package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VodErrorListener implements Response.ErrorListener {
    VodErrorListener(VodFragment vodFragment) {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
