/*
 * The reply to a stream URL request: the URL, the current programme's name and two long times,
 * start and next, read on top of BaseEntity's fields. AppUtils.playChannel and playVod cut the URL
 * at its first space before playing it.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import tv.evrodor.entities.BaseEntity;

public class ChannelUrl extends BaseEntity {
    @SerializedName("url")
    private String url;
    @SerializedName("start")
    private long start;
    @SerializedName("next")
    private long next;
    @SerializedName("progname")
    private String progName;

    public String getUrl() {
        return url;
    }

    public long getStart() {
        return start;
    }

    public long getNext() {
        return next;
    }

    public String getProgName() {
        return progName;
    }
}
