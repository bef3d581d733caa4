/*
 * A reply listing VodItem rows under "rows". getRows returns an empty list instead of null when
 * the key is missing.
 */
package tv.evrodor.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Vod extends BaseEntity {
    @SerializedName("rows")
    private ArrayList<VodItem> rows;

    public ArrayList<VodItem> getRows() {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        return rows;
    }
}
