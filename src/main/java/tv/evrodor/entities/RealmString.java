/*
 * Wraps one string in a Realm object so that lists of strings can be stored as RealmList fields.
 */
package tv.evrodor.entities;

import io.realm.RealmObject;

public class RealmString extends RealmObject {

    @SuppressWarnings("unused")
    private String string;

    public RealmString() {
    }

    public RealmString(String string) {
        this.string = string;
    }

    public String getValue() {
        return this.string;
    }
}
