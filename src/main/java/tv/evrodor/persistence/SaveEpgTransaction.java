/*
 * Inserts the EPG entry, or overwrites the stored one with the same primary key, inside a Realm
 * transaction.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.realm.EpgRealm;

final class SaveEpgTransaction implements Realm.Transaction {
    private EpgRealm epgRealm;

    SaveEpgTransaction(EpgRealm epgRealm) {
        this.epgRealm = epgRealm;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(this.epgRealm);
    }
}
