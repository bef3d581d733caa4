/*
 * Groups the account's playback settings from the login reply and stores them in Realm as nested
 * objects. Server time, messages and error are marked @Ignore, so Realm does not persist them.
 * They hold values only on an object freshly parsed from JSON.
 */
package tv.evrodor.entities.login;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import tv.evrodor.entities.Error;

public class Settings extends RealmObject {

    @SerializedName("timeshift")
    private TimeShift timeShift;

    @SerializedName("http_caching")
    private HttpCaching httpCaching;

    @SerializedName("stream_server")
    private StreamServer streamServer;

    @SerializedName("bitrate")
    private Bitrate bitrate;

    @SerializedName("timezone")
    private TimeZone timeZone;

    @SerializedName("stream_standard")
    private StreamStandard streamStandard;

    /**
     * Not stored in Realm, so an object read back from Realm returns 0 here; the same applies to
     * messages.
     */
    @Ignore
    @SerializedName("servertime")
    private long serverTime;

    @Ignore
    @SerializedName("messages")
    private long messages;

    /**
     * Also skipped by Realm, so an object read back from Realm has no error here.
     */
    @Ignore
    @SerializedName("error")
    private Error error;

    public Settings() {
    }

    public TimeShift getTimeShift() {
        return timeShift;
    }

    public TimeZone getTimezone() {
        return timeZone;
    }

    public HttpCaching getHttpCaching() {
        return httpCaching;
    }

    public StreamServer getStreamServer() {
        return streamServer;
    }

    public Bitrate getBitrate() {
        return bitrate;
    }

    public StreamStandard getStreamStandard() {
        return streamStandard;
    }

    public Error getError() {
        return error;
    }

    public long getMessages() {
        return messages;
    }

    public long getServerTime() {
        return serverTime;
    }
}
