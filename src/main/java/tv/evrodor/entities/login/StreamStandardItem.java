/*
 * Describes one entry inside a stream-standard list: a value, a title, a description and a nested
 * catchup object, each filled by Gson from its serialized key. As with the other Realm entities
 * here, getters delegate to the realmGet$ accessors so that a proxy subclass can serve stored
 * data, while unmanaged copies just return their private fields.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.StreamStandardItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StreamStandardItem extends RealmObject implements StreamStandardItemRealmProxyInterface {

    @SerializedName("value") private String value;
    @SerializedName("title") private String title;
    @SerializedName("description") private String description;
    /**
     * A nested Realm object rather than a plain value, so it is persisted along with this item;
     * null when the JSON omits "catchup".
     */
    @SerializedName("catchup") private Catchup catchup;

    /**
     * The instanceof check is false for plain instances, so Gson and direct construction skip
     * context injection.
     */
    public StreamStandardItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getValue() {
        return realmGet$value();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public Catchup getCatchup() {
        return realmGet$catchup();
    }

    @Override
    public Catchup realmGet$catchup() {
        return this.catchup;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$catchup(Catchup catchup) {
        this.catchup = catchup;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
