/*
 * Language entry that Gson fills from the "lang", "name" and "big_icon" JSON keys, with read-only
 * getters.
 */
package tv.evrodor.entities;

import com.google.gson.annotations.SerializedName;

public class LangChitram {
    @SerializedName("lang")
    private String lang;
    @SerializedName("name")
    private String name;
    @SerializedName("big_icon")
    private String icon;

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
