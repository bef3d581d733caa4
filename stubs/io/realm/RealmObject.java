/* Stand-in for Realm (io.realm): an in-memory store with Realm's public names, only what this app calls. */
package io.realm;

/** Has no instance fields: Gson reads the entities' fields, superclasses included. */
public abstract class RealmObject implements RealmModel {
    public final void deleteFromRealm() {
        Realm.deleteRow(this);
    }
}
