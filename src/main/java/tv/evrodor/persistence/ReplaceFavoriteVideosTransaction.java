/*
 * Replaces all stored favorite videos with one FavoriteVideo per VodItem id in the list. Old
 * entries are deleted first, so none of them remain.
 */
package tv.evrodor.persistence;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Iterator;

import tv.evrodor.entities.FavoriteVideo;
import tv.evrodor.entities.VodItem;

final class ReplaceFavoriteVideosTransaction implements Realm.Transaction {
    private ArrayList videos;

    ReplaceFavoriteVideosTransaction(ArrayList videos) {
        this.videos = videos;
    }

    @Override
    public final void execute(Realm realm) {
        // An empty list clears the favorites, and each element must be a VodItem, or the cast
        // throws.
        realm.where(FavoriteVideo.class).findAll().deleteAllFromRealm();
        RealmList favoriteVideos = new RealmList();
        Iterator it = this.videos.iterator();
        while (it.hasNext()) {
            favoriteVideos.add(new FavoriteVideo(((VodItem) it.next()).getId()));
        }
        realm.copyToRealm(favoriteVideos);
    }
}
