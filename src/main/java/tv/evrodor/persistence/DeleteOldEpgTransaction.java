package tv.evrodor.persistence;

import io.realm.Realm;

import android.a.b.b_2;

import tv.evrodor.entities.realm.EpgRealm;

final class DeleteOldEpgTransaction implements Realm.Transaction {
    @Override
    public final void execute(Realm realm) {
        // drops EPG entries older than 15 days
        realm.a(EpgRealm.class).b("dateUTC", b_2.d() - 1296000000L).a().a();
    }
}
