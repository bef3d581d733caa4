/* Stand-in for Realm (io.realm): an in-memory store with Realm's public names, only what this app calls. */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** A snapshot of the rows a query found (no live updates). */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> rows) {
        super(rows);
    }

    public boolean deleteAllFromRealm() {
        for (E row : this) {
            Realm.deleteRow(row);
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
