/*
 * Deletes the given stored MGG favorite video inside a Realm transaction. A null video is skipped;
 * a non-null one must be managed.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.FavoriteMggVideo;

final class DeleteFavoriteMggVideoTransaction implements Realm.Transaction {
    private FavoriteMggVideo video;

    DeleteFavoriteMggVideoTransaction(FavoriteMggVideo video) {
        this.video = video;
    }

    @Override
    public final void execute(Realm realm) {
        if (this.video != null) {
            this.video.deleteFromRealm();
        }
    }
}
