/* Stand-in for Realm (io.realm): an in-memory store with Realm's public names, only what this app calls. */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
