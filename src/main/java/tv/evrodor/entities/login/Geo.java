/*
 * Holds the client location data from the login reply: the IP address, a country id, and a nested
 * region with its own id and name, all stored in Realm.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Geo extends RealmObject {

    @SerializedName("ip")
    private String ip;

    @SerializedName("country_id")
    private int countryId;

    @SerializedName("region")
    private GeoRegion region;

    public Geo() {
    }

    public int getCountryId() {
        return countryId;
    }

    public GeoRegion getRegion() {
        return region;
    }


    public String getIp() {
        return ip;
    }

}
