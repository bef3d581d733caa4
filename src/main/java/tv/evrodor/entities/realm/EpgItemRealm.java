/*
 * A single entry with a start time and a program name, read by Gson from the "ut_start" and
 * "progname" keys or built with the two-argument constructor. EpgRealm keeps these entries in its
 * RealmList for one channel and day.
 */
package tv.evrodor.entities.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.EpgItemRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class EpgItemRealm extends RealmObject implements EpgItemRealmRealmProxyInterface {

    /**
     * Read as a JSON number into a long, in whatever unit the server sends; 0 when the key is
     * missing.
     */
    @SerializedName("ut_start")
    private long utStart;

    @SerializedName("progname")
    private String programName;

    public EpgItemRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Values go through realmSet$ rather than straight to the fields, so a proxy subclass that
     * overrides the setters receives them.
     */
    public EpgItemRealm(long utStart, String programName) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$utStart(utStart);
        realmSet$programName(programName);
    }

    public long getUtStart() {
        return realmGet$utStart();
    }

    public String getProgramName() {
        return realmGet$programName();
    }

    @Override
    public String realmGet$programName() {
        return this.programName;
    }

    @Override
    public long realmGet$utStart() {
        return this.utStart;
    }

    @Override
    public void realmSet$programName(String programName) {
        this.programName = programName;
    }

    @Override
    public void realmSet$utStart(long utStart) {
        this.utStart = utStart;
    }
}
