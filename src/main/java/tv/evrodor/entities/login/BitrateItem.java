/*
 * One bitrate choice, pairing the raw value from the JSON key "val" with a display title, stored
 * in Realm.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class BitrateItem extends RealmObject {

    @SerializedName("val")
    private String val;

    @SerializedName("title")
    private String title;

    public BitrateItem() {
    }

    public String getValue() {
        return val;
    }

    public String getTitle() {
        return title;
    }

}
