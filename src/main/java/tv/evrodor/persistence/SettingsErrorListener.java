/*
 * Reports a failed settings request through the shared Volley error handler with the settings
 * fragment's activity. The error is dropped if the presenter no longer holds a fragment.
 */
package tv.evrodor.persistence;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class SettingsErrorListener implements Response.ErrorListener {
    private SettingsPresenter owner;

    SettingsErrorListener(SettingsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (owner.fragment != null) {
            AppUtils.handleVolleyError(owner.fragment.getActivity(), error);
        }
    }
}
