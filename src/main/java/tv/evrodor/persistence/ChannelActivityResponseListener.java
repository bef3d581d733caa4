/*
 * Receives the channel list for an activity. If the shared error check flags the reply, it is
 * dropped. Otherwise it is cached in Realm and the same reply object is given to the optional
 * callback.
 */
package tv.evrodor.persistence;

import android.app.Activity;

import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.TVItemRealm;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class ChannelActivityResponseListener extends ResponseHandler {
    private Activity activity;
    private TvItemListener callback;

    ChannelActivityResponseListener(Activity activity, TvItemListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        TVItem responseChannel = (TVItem) response;
        if (AppUtils.handleError(activity, responseChannel.getError(), request))
            return;

        // The save is an asynchronous Realm transaction, so the callback can run before the cached
        // copy is written.
        RealmCache.saveTvItem(new TVItemRealm(responseChannel));
        // A null callback is allowed; the reply is then only cached.
        if (callback != null) {
            callback.onItemSelected(responseChannel);
        }
    }
}
