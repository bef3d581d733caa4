/*
 * Receives a downloaded programme guide for one channel and day. It records that day as the
 * fragment's selected date, caches the guide if it is not empty, and pushes the items to the EPG
 * list if that list is still attached.
 */
package tv.evrodor.player;

import io.realm.RealmList;

import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.persistence.Direction;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.entities.Epg;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.entities.realm.EpgRealm;
import tv.evrodor.utils.AppUtils;

final class EpgResponseHandler extends ResponseHandler {
    private PlayerEpgFragment fragment;
    private String date;
    private long channelId;
    private EpgFragment epgListFragment;
    private Direction selection;

    EpgResponseHandler(PlayerEpgFragment playerEpgFragment, String dateString, long id,
                       EpgFragment listFragment, Direction direction) {
        fragment = playerEpgFragment;
        date = dateString;
        channelId = id;
        epgListFragment = listFragment;
        selection = direction;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        Epg epg = (Epg) response;
        if (!AppUtils.handleError(fragment, epg.getError(), request)) {
            // The selected date changes only once a reply passes the error check, so a failed load
            // keeps the previous day.
            fragment.selectedDate = date;
            RealmList<EpgItemRealm> epgItems = new RealmList<>();
            epgItems.addAll(epg.getEpg());
            EpgRealm epgRealm = new EpgRealm(channelId, fragment.selectedDate, epgItems);
            // Empty guides are not cached, and loadEpg treats an empty entry as missing anyway, so
            // that day is requested again next time.
            if (!epgItems.isEmpty()) {
                RealmCache.saveEpg(epgRealm);
            }
            // The list fragment may have been null or detached while the request was in flight.
            // selection is passed on as given, and loadEpg always passes null.
            if (epgListFragment != null && epgListFragment.isAdded()) {
                epgListFragment.updateEpg(epgItems, fragment.hasArchive(), selection);
            }
        }
    }
}
