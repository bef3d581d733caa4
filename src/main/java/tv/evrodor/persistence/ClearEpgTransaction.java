/*
 * Deletes every stored EpgRealm entry inside the transaction, leaving none behind.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.realm.EpgRealm;

final class ClearEpgTransaction implements Realm.Transaction {
    @Override
    public final void execute(Realm realm) {
        realm.where(EpgRealm.class).findAll().deleteAllFromRealm();
    }
}
