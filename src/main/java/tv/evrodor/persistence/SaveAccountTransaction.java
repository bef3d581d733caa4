/*
 * Stores the given account as the only Account row by deleting every existing account before
 * copying it in.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.login.Account;

final class SaveAccountTransaction implements Realm.Transaction {
    private Account account;

    SaveAccountTransaction(Account account) {
        this.account = account;
    }

    @Override
    public final void execute(Realm realm) {
        // Deleting first keeps earlier accounts from lingering next to the new one.
        realm.where(Account.class).findAll().deleteAllFromRealm();
        realm.copyToRealm(this.account);
    }
}
