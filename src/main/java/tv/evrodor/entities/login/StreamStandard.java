/*
 * Holds one stream-standard setting that Gson reads from JSON and Realm stores: a scope, a name, a
 * value and a nested list of items. Public getters read through the realmGet$ accessors, and the
 * realmSet$ methods are the only writers, so a Realm proxy subclass can supply its own storage in
 * place of the plain fields.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.StreamStandardRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StreamStandard extends RealmObject implements StreamStandardRealmProxyInterface {

    @SerializedName("scope") private String scope;
    @SerializedName("name") private String name;
    @SerializedName("value") private String value;
    /**
     * Each element is a StreamStandardItem; the field stays null when the JSON has no "list" key.
     */
    @SerializedName("list") private RealmList<StreamStandardItem> list;

    /**
     * Only a Realm proxy subclass gets its object context injected; instances that Gson builds
     * through this constructor stay unmanaged.
     */
    public StreamStandard() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getScope() {
        return realmGet$scope();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getValue() {
        return realmGet$value();
    }

    public RealmList<StreamStandardItem> getList() {
        return realmGet$list();
    }

    @Override
    public RealmList realmGet$list() {
        return this.list;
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
    public void realmSet$list(RealmList list) {
        this.list = list;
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
