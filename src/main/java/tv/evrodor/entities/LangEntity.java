/*
 * Response carrying the list of language entries under the "langs" key, along with the common
 * response fields.
 */
package tv.evrodor.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LangEntity extends BaseEntity {
    @SerializedName("langs")
    private ArrayList<LangChitram> langs;

    public ArrayList<LangChitram> getLangs() {
        return langs;
    }
}
