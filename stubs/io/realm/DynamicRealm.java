/* Stand-in for Realm (io.realm): an in-memory store with Realm's public names, only what this app calls. */
package io.realm;

/** The in-memory store has no schema on disk: a migration runs against an empty schema. */
public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
