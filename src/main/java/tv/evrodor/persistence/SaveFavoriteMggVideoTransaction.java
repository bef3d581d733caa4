/*
 * Upserts an MGG favorite video: the given object when it is not null, otherwise a new
 * FavoriteMggVideo built from videoId. It replaces any stored entry with the same primary key.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.FavoriteMggVideo;

final class SaveFavoriteMggVideoTransaction implements Realm.Transaction {
    private FavoriteMggVideo video;
    private int videoId;

    SaveFavoriteMggVideoTransaction(FavoriteMggVideo video, int videoId) {
        this.video = video;
        this.videoId = videoId;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate((this.video == null ? new FavoriteMggVideo(this.videoId) : this.video));
    }
}
