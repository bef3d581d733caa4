/*
 * Fragment version of the channel-list reply handler. The reply is checked for an error together
 * with the fragment and its refresh layout. On success the list is cached in Realm and handed to
 * the optional callback.
 */
package tv.evrodor.persistence;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.TVItemRealm;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class ChannelResponseListener extends ResponseHandler {
    private Fragment fragment;
    private SwipeRefreshLayout refreshLayout;
    private TvItemListener callback;

    ChannelResponseListener(Fragment fragment, SwipeRefreshLayout refreshLayout,
                            TvItemListener callback) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        TVItem responseChannel = (TVItem) response;
        // A true result from the error check ends handling here, so neither the cache nor the
        // callback sees an error reply.
        if (AppUtils.handleError(fragment, responseChannel.getError(), request, refreshLayout))
            return;

        // The write runs asynchronously, so the callback gets the network object straight away,
        // before the Realm copy is stored.
        RealmCache.saveTvItem(new TVItemRealm(responseChannel));
        if (callback != null) {
            callback.onItemSelected(responseChannel);
        }
    }
}
