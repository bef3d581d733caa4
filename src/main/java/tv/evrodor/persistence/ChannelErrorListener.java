/*
 * Sends a failed channel-list request made from a fragment to the shared Volley error handler. The
 * handler gets the fragment's activity and the pull-to-refresh layout that started the load.
 */
package tv.evrodor.persistence;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ChannelErrorListener implements Response.ErrorListener {
    private Fragment fragment;
    private SwipeRefreshLayout refreshLayout;

    ChannelErrorListener(Fragment fragment, SwipeRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(fragment.getActivity(), error, refreshLayout);
    }
}
