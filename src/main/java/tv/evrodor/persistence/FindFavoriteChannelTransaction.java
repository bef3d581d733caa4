/*
 * Looks up the stored favorite channel whose idChannel equals channelId and passes it to the
 * callback, or null when none matches. With no callback, the query is skipped entirely.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.FavoriteChannel;

final class FindFavoriteChannelTransaction implements Realm.Transaction {
    private FavoriteChannelCallback listener;
    private long channelId;

    FindFavoriteChannelTransaction(FavoriteChannelCallback listener, long channelId) {
        this.listener = listener;
        this.channelId = channelId;
    }

    @Override
    public final void execute(Realm realm) {
        if (this.listener != null) {
            this.listener.onFavoriteChannel(realm.where(FavoriteChannel.class).equalTo("idChannel", this.channelId).findFirst());
        }
    }
}
