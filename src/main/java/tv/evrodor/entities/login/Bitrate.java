/*
 * Describes a bitrate setting from the login reply: its scope, name and current value, a list of
 * values as RealmString, and a list of value-title pairs.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import tv.evrodor.entities.RealmString;

public class Bitrate extends RealmObject {

    @SerializedName("scope")
    private String scope;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    @SerializedName("list")
    private RealmList<RealmString> list;

    @SerializedName("names")
    private RealmList<BitrateItem> names;

    public Bitrate() {
    }

    public String getScope() {
        return scope;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public RealmList<RealmString> getList() {
        return list;
    }

    /**
     * Returns the field read from the JSON key "names"; the getter name differs from the key.
     */
    public RealmList<BitrateItem> getItems() {
        return names;
    }

}
