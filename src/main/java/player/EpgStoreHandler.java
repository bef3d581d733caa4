/*
 * Saves a background-fetched EPG reply to the Realm cache under the channel id and date given at
 * request time, without touching any overlay. The reply's error goes to ErrorUtils.handleError
 * with the activity. Only when that returns false are the items copied and, if non-empty, saved.
 */
package player;

import android.app.Activity;

import io.realm.RealmList;

import tv.evrodor.entities.Epg;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.entities.realm.EpgRealm;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

final class EpgStoreHandler extends ResponseHandler {

    private Activity activity;
    private long channelId;
    private String date;

    EpgStoreHandler(Activity activity, long channelId, String date) {
        this.activity = activity;
        this.channelId = channelId;
        this.date = date;
    }

    @Override
    public final void handleResponse(Object obj, KartinaRequest request) {
        final Epg response = (Epg) obj;
        // A true result from handleError skips storing altogether.
        if (!AppUtils.handleError(activity, response.getError(), request)) {
            RealmList<EpgItemRealm> epg = new RealmList<>();
            epg.addAll(response.getEpg());
            EpgRealm epgRealm = new EpgRealm(channelId, date, epg);
            if (!epg.isEmpty()) {
                RealmCache.saveEpg(epgRealm);
            }
        }
    }

}
