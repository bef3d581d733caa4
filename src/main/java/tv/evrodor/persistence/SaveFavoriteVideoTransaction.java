/*
 * Upserts a favorite video: the given object when it is not null, otherwise a new FavoriteVideo
 * built from videoId. It replaces any entry with the same primary key.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.FavoriteVideo;

final class SaveFavoriteVideoTransaction implements Realm.Transaction {
    private FavoriteVideo video;
    private int videoId;

    SaveFavoriteVideoTransaction(FavoriteVideo video, int videoId) {
        this.video = video;
        this.videoId = videoId;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate((this.video == null ? new FavoriteVideo(this.videoId) : this.video));
    }
}
