/*
 * Handles a guide reply for the day given at construction. When AppUtils.handleError returns
 * false, it makes that day current on the fragment, wraps the programmes in an EpgRealm, shows
 * them and caches them if any exist.
 */
package tv.evrodor.fragments;

import io.realm.RealmList;

import tv.evrodor.entities.Epg;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.entities.realm.EpgRealm;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

final class EpgResponseListener extends ResponseHandler {

    /**
     * The day is captured per request, so the reply sets the day it was asked for, not whatever
     * the fragment shows when it arrives.
     */
    private String date;
    private EpgFragment owner;

    EpgResponseListener(EpgFragment epgFragment, final String newDate) {
        this.owner = epgFragment;
        this.date = newDate;
    }

    @Override
    public final void handleResponse(final Object response, final KartinaRequest request) {
        final Epg epg = (Epg) response;
        if (!AppUtils.handleError(owner, epg.getError(), request, owner.refreshLayout)) {
            // The day becomes current only here, on a good reply; on an error the previous day is
            // kept.
            owner.date = date;
            final RealmList<EpgItemRealm> epgItems = new RealmList<>();
            epgItems.addAll(epg.getEpg());
            final EpgRealm epgRealm = new EpgRealm(owner.channel.getId(), owner.date, epgItems);
            owner.showEpgItems(epgRealm);
            // Only non-empty guides are cached
            if (!epgItems.isEmpty())
                RealmCache.saveEpg(epgRealm);
        }
    }
}
