/*
 * Replaces all stored MGG favorite videos with one FavoriteMggVideo per VodItem id in the list.
 * Old entries are deleted first, so none of them survive.
 */
package tv.evrodor.persistence;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Iterator;

import tv.evrodor.entities.FavoriteMggVideo;
import tv.evrodor.entities.VodItem;

final class ReplaceFavoriteMggVideosTransaction implements Realm.Transaction {
    private ArrayList videos;

    ReplaceFavoriteMggVideosTransaction(ArrayList videos) {
        this.videos = videos;
    }

    @Override
    public final void execute(Realm realm) {
        // An empty list leaves no favorites, and every element must be a VodItem, or the cast
        // throws.
        realm.where(FavoriteMggVideo.class).findAll().deleteAllFromRealm();
        RealmList favoriteVideos = new RealmList();
        Iterator it = this.videos.iterator();
        while (it.hasNext()) {
            favoriteVideos.add(new FavoriteMggVideo(((VodItem) it.next()).getId()));
        }
        realm.copyToRealm(favoriteVideos);
    }
}
