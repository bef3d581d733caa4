package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.entities.realm.EpgRealm;

final class ClearEpgTransaction implements Realm.Transaction {
    @Override
    public final void execute(Realm realm) {
        realm.a(EpgRealm.class).a().a();
    }
}
