/*
 * Channel record that Gson fills from server JSON, that Realm stores, and that travels between
 * Android components as a Parcelable. All the public getters and setters go through the
 * realmGet$/realmSet$ pairs at the bottom, so a managed proxy subclass can redirect them to the
 * database while a plain instance uses its own fields. The url, stream type and live flag are
 * marked @Ignore, so they exist only in memory and in parcels, never in the database. Parcel
 * writing and reading must keep the same thirteen-value order.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;
import io.realm.ChannelRealmProxyInterface;

public class Channel extends RealmObject implements Parcelable, ChannelRealmProxyInterface {

    /**
     * Primary key, so saving a channel whose id already exists replaces that row rather than
     * adding a second one.
     */
    @SerializedName("id")
    @PrimaryKey
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("is_video")
    private int isVideo; // 1 - Video, 0 - Audio
    @SerializedName("have_archive")
    private int haveArchive; // 1 - Есть срез, 0 - нет
    @SerializedName("big_icon")
    private String icon;
    @SerializedName("epg_progname")
    private String epgProgname;
    @SerializedName("epg_start")
    private long epgStart;
    @SerializedName("epg_end")
    private long epgEnd;
    @SerializedName("hide")
    private int hide; // 1 - скрыть, 0 - показать
    @SerializedName("protected")
    private int isProtected; // Закрыт кодом

    // не записываем в бд
    @Ignore
    private String url;
    @Ignore
    private String streamType;
    @Ignore
    private int live;

    /**
     * Realm and Parcelable both need a no-argument constructor; the proxy check lets a managed
     * subclass attach its database context before any field is touched.
     */
    public Channel() {
        // managed proxy instances set up their realm state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Channel(final int id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The id goes through the accessor so that a managed proxy stores it in the database
        // instead of in the plain field.
        realmSet$id(id);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(final int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(final String name) {
        realmSet$name(name);
    }

    public boolean isVideo() {
        // Only exactly 1 is true; 0, 2 or any other value gives false, and the same holds for
        // hasArchive and isProtected.
        return realmGet$isVideo() == 1;
    }

    public boolean hasArchive() {
        return realmGet$haveArchive() == 1;
    }

    /**
     * Returns the raw int rather than a boolean, unlike the other flags.
     */
    public int getHide() {
        return realmGet$hide();
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public void setIcon(final String icon) {
        realmSet$icon(icon);
    }

    public String getEpgProgname() {
        // Never returns null: a missing programme name becomes an empty string.
        return realmGet$epgProgname() == null ? "" : realmGet$epgProgname();
    }

    public void setEpgProgname(final String programName) {
        realmSet$epgProgname(programName);
    }

    public long getEpgStart() {
        return realmGet$epgStart();
    }

    public long getEpgStartMillis() {
        // The stored value is in seconds; for example 1500000000 becomes 1500000000000 ms, and the
        // multiplication in long arithmetic avoids int overflow.
        return getEpgStart() * 1000;
    }

    public void setEpgStart(final long utStart) {
        realmSet$epgStart(utStart);
    }

    public long getEpgEnd() {
        return realmGet$epgEnd();
    }

    public long getEpgEndMillis() {
        // Same seconds-to-milliseconds conversion as the start time.
        return getEpgEnd() * 1000;
    }

    public void setEpgEnd(final long utEnd) {
        realmSet$epgEnd(utEnd);
    }

    public void setHide(final int hide) {
        realmSet$hide(hide);
    }

    public boolean isProtected() {
        return realmGet$isProtected() == 1;
    }

    public void setProtected(final int isProtected) {
        realmSet$isProtected(isProtected);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * Clears the runtime stream address; because url is ignored by Realm, this never changes the
     * stored row.
     */
    public void cleanUrl() {
        this.url = null;
    }

    public void setLive(final boolean isLive) {
        // Stored as 1 or 0 so that it can go into the parcel as an int; isLive treats only 1 as
        // live.
        live = isLive ? 1 : 0;
    }

    public boolean isLive() {
        return live == 1;
    }

    public String getStreamType() {
        // Like getEpgProgname, substitutes an empty string for null.
        return streamType == null ? "" : streamType;
    }

    public void setStreamType(final String streamType) {
        this.streamType = streamType;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Implements Parcelable
    /////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reading constructor exactly; adding a field means adding
        // it at the same position in both.
        dest.writeInt(this.realmGet$id());
        dest.writeString(this.realmGet$name());
        dest.writeInt(this.realmGet$isVideo());
        dest.writeInt(this.realmGet$haveArchive());
        dest.writeString(this.realmGet$icon());
        dest.writeString(this.realmGet$epgProgname());
        dest.writeLong(this.realmGet$epgStart());
        dest.writeLong(this.realmGet$epgEnd());
        dest.writeInt(this.realmGet$hide());
        dest.writeInt(this.realmGet$isProtected());
        // The in-memory fields are written as well, so a channel keeps its url, stream type and
        // live state when passed between components.
        dest.writeString(this.url);
        dest.writeString(this.streamType);
        dest.writeInt(this.live);
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them; the result is an
     * unmanaged copy, not linked to the database.
     */
    protected Channel(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(in.readInt());
        this.realmSet$name(in.readString());
        this.realmSet$isVideo(in.readInt());
        this.realmSet$haveArchive(in.readInt());
        this.realmSet$icon(in.readString());
        this.realmSet$epgProgname(in.readString());
        this.realmSet$epgStart(in.readLong());
        this.realmSet$epgEnd(in.readLong());
        this.realmSet$hide(in.readInt());
        this.realmSet$isProtected(in.readInt());
        this.url = in.readString();
        this.streamType = in.readString();
        this.live = in.readInt();
    }

    /**
     * Required by the Parcelable contract; Group uses it to rebuild its channel list from a
     * parcel.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    /**
     * These accessors read and write the plain fields of an unmanaged instance; the public getters
     * and setters above always go through them.
     */
    @Override
    public long realmGet$epgEnd() {
        return this.epgEnd;
    }

    @Override
    public String realmGet$epgProgname() {
        return this.epgProgname;
    }

    @Override
    public long realmGet$epgStart() {
        return this.epgStart;
    }

    @Override
    public int realmGet$haveArchive() {
        return this.haveArchive;
    }

    @Override
    public int realmGet$hide() {
        return this.hide;
    }

    @Override
    public String realmGet$icon() {
        return this.icon;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$isProtected() {
        return this.isProtected;
    }

    @Override
    public int realmGet$isVideo() {
        return this.isVideo;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$epgEnd(long value) {
        this.epgEnd = value;
    }

    @Override
    public void realmSet$epgProgname(String value) {
        this.epgProgname = value;
    }

    @Override
    public void realmSet$epgStart(long value) {
        this.epgStart = value;
    }

    @Override
    public void realmSet$haveArchive(int value) {
        this.haveArchive = value;
    }

    @Override
    public void realmSet$hide(int value) {
        this.hide = value;
    }

    @Override
    public void realmSet$icon(String value) {
        this.icon = value;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$isProtected(int value) {
        this.isProtected = value;
    }

    @Override
    public void realmSet$isVideo(int value) {
        this.isVideo = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }
}
