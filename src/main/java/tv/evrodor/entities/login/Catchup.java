/*
 * Holds two integer settings, delay and length, read from JSON and stored in Realm; no units are
 * applied or converted here.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Catchup extends RealmObject {

    @SerializedName("delay")
    private int delay;

    @SerializedName("length")
    private int length;

    public Catchup() {
    }

    public int getDelay() {
        return delay;
    }

    public int getLength() {
        return length;
    }

}
