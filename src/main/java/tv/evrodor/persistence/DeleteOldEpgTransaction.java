/*
 * Removes stored EPG entries whose dateUTC falls before a fixed cutoff behind the current time.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.utils.AppUtils;

import tv.evrodor.entities.realm.EpgRealm;

final class DeleteOldEpgTransaction implements Realm.Transaction {
    @Override
    public final void execute(Realm realm) {
        // drops EPG entries older than 15 days
        realm.where(EpgRealm.class).lessThan("dateUTC", AppUtils.getCurrentTime() - 1296000000L).findAll().deleteAllFromRealm();
    }
}
