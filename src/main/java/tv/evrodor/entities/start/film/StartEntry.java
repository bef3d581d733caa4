/*
 * Holds a url, a status code and an iviId parsed from JSON, in addition to the fields inherited
 * from BaseEntity.
 */
package tv.evrodor.entities.start.film;

import com.google.gson.annotations.SerializedName;

import tv.evrodor.entities.BaseEntity;

public class StartEntry extends BaseEntity {

    @SerializedName("url")
    private String url;

    @SerializedName("status")
    private int status;

    @SerializedName("ivi_id")
    private String iviId;

    public StartEntry(String url, int status, String iviId) {
        this.url = url;
        this.status = status;
        this.iviId = iviId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only status 1 counts as available; every other code gives false, including the default 0
     * when the JSON omits "status".
     */
    public boolean iviAvailable() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIviId() {
        return iviId;
    }

    public void setIviId(String iviId) {
        this.iviId = iviId;
    }
}
