/*
 * Upserts a favorite channel inside a Realm transaction: the given object when it is not null,
 * otherwise a new FavoriteChannel built from channelNumber. Either way, it replaces any stored
 * entry with the same primary key.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.FavoriteChannel;

final class SaveFavoriteChannelTransaction implements Realm.Transaction {
    private FavoriteChannel channel;
    private int channelNumber;

    SaveFavoriteChannelTransaction(FavoriteChannel channel, int channelNumber) {
        this.channel = channel;
        this.channelNumber = channelNumber;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate((this.channel == null ? new FavoriteChannel(this.channelNumber) : this.channel));
    }
}
