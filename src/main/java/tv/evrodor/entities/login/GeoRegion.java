/*
 * The region part of the location data: an int id and a name, read from JSON and stored in Realm.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class GeoRegion extends RealmObject {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;


    public GeoRegion() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
