/*
 * Casts the response to Vod, so any other type throws ClassCastException. While the activity is
 * not finishing and the response has no error, its rows are stored through
 * RealmCache.saveFavoriteVodItems; anything else is dropped silently.
 */
package tv.evrodor.persistence;

import android.app.Activity;

import tv.evrodor.entities.Vod;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;

final class VodListCallback extends ResponseHandler {
    private Activity activity;

    VodListCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        Vod vod = (Vod) response;
        if (!this.activity.isFinishing()) {
            // Check for API error
            if (vod.getError() == null) {
                RealmCache.saveFavoriteVodItems(vod.getRows());
            }
        }
    }
}
