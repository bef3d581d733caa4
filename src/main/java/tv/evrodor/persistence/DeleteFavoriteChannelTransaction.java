/*
 * Deletes the given stored favorite channel inside a Realm transaction. A null channel is skipped;
 * a non-null one must be a managed object.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.FavoriteChannel;

final class DeleteFavoriteChannelTransaction implements Realm.Transaction {
    private FavoriteChannel channel;

    DeleteFavoriteChannelTransaction(FavoriteChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void execute(Realm realm) {
        if (this.channel != null) {
            this.channel.deleteFromRealm();
        }
    }
}
