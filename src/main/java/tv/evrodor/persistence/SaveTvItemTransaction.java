/*
 * Inserts the TV item, or replaces the stored one with the same primary key, inside a Realm
 * transaction.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.TVItemRealm;

final class SaveTvItemTransaction implements Realm.Transaction {
    private TVItemRealm tvItemRealm;

    SaveTvItemTransaction(TVItemRealm tvItemRealm) {
        this.tvItemRealm = tvItemRealm;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(this.tvItemRealm);
    }
}
