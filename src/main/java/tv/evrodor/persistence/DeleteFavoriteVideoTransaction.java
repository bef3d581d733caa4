/*
 * Deletes the given stored favorite video inside a Realm transaction. A null video is skipped; a
 * non-null one must be managed.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.FavoriteVideo;

final class DeleteFavoriteVideoTransaction implements Realm.Transaction {
    private FavoriteVideo video;

    DeleteFavoriteVideoTransaction(FavoriteVideo video) {
        this.video = video;
    }

    @Override
    public final void execute(Realm realm) {
        if (this.video != null) {
            this.video.deleteFromRealm();
        }
    }
}
