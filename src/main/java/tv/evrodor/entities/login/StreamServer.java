/*
 * Describes the stream server setting: scope, name, current value, and a list of Server entries
 * with IP and description. It is read from the "stream_server" object and stored in Realm.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class StreamServer extends RealmObject {

    @SerializedName("scope")
    private String scope;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    @SerializedName("list")
    private RealmList<Server> list;

    public StreamServer() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public RealmList<Server> getList() {
        return list;
    }

    public String getScope() {
        return scope;
    }
}
