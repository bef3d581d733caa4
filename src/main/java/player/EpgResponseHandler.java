/*
 * Receives an EPG reply for one overlay request. When the reply carries no error, it copies the
 * items into a RealmList and passes them to storeEpg with saving enabled, along with the direction
 * and date captured when the request was made.
 */
package player;

import io.realm.RealmList;

import tv.evrodor.entities.Epg;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.persistence.Direction;

final class EpgResponseHandler extends ResponseHandler {

    private Direction slot;
    private ChannelOverlay overlay;
    private String date;

    EpgResponseHandler(ChannelOverlay overlay, Direction side, String date) {
        this.overlay = overlay;
        this.slot = side;
        this.date = date;
    }

    @Override
    public final void handleResponse(Object obj, KartinaRequest request) {
        final Epg response = (Epg) obj;
        // Replies with an error are dropped silently, so the title keeps its current values.
        if (response.getError() == null) {
            RealmList<EpgItemRealm> epg = new RealmList<>();
            epg.addAll(response.getEpg());
            overlay.storeEpg(slot, epg, date, true);
        }
    }

}
