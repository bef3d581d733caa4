/*
 * Stores the time-zone setting as three strings, a name, a value and a scope, filled by Gson from
 * matching JSON keys and persisted by Realm. There are no public setters; values change only
 * through the realmSet$ accessors, which a Realm proxy may override.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.TimeZoneRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TimeZone extends RealmObject implements TimeZoneRealmProxyInterface {

    @SerializedName("name") private String name;
    @SerializedName("value") private String value;
    @SerializedName("scope") private String scope;

    /**
     * Lets Realm attach its context to managed proxies; plain instances keep null in all three
     * fields.
     */
    public TimeZone() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public String getValue() {
        return realmGet$value();
    }

    public String getScope() {
        return realmGet$scope();
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$scope() {
        return this.scope;
    }

    @Override
    public String realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$scope(String scope) {
        this.scope = scope;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
