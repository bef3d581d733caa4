/*
 * Base class for server responses that Gson fills from the common "error", "messages" and
 * "servertime" JSON keys. Subclasses add their own payload.
 */
package tv.evrodor.entities;

import com.google.gson.annotations.SerializedName;

public abstract class BaseEntity {
    @SerializedName("error")
    private Error error;
    @SerializedName("messages")
    private int messages;
    @SerializedName("servertime")
    private long servertime;

    public Error getError() {
        return error;
    }

    /**
     * Returns the value of the "messages" key.
     */
    public int getMessagesAmount() {
        return messages;
    }

    public long getServerTime() {
        return servertime;
    }
}
