/*
 * One stream server entry: its IP from the JSON key "ip" and a description from "descr", stored in
 * Realm and listed by StreamServer.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Server extends RealmObject {

    @SerializedName("ip")
    private String ip;
    @SerializedName("descr")
    private String description;

    public Server() {
    }

    public String getIp() {
        return ip;
    }

    public String getDescription() {
        return description;
    }

}
