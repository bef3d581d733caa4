/*
 * Channel group that Gson fills from JSON, that Realm stores with a list link to its channels, and
 * that passes between components as a Parcelable. The constructors always give a group a fresh
 * RealmList and copy the channels they are given into it, and getChannels creates an empty list
 * when none exists. The parcel carries id, name, icon and the channels, with each channel written
 * and read through Channel's own Parcelable code. Every access goes through the
 * realmGet$/realmSet$ pairs so a managed proxy can redirect it to the database.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.GroupRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

public class Group extends RealmObject implements Parcelable, GroupRealmProxyInterface {

    /**
     * Primary key, so saving a group with an existing id replaces that row; the field is a long,
     * while the setters and constructors take an int.
     */
    @SerializedName("id")
    @PrimaryKey
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("big_icon_link")
    private String icon;
    /**
     * A Realm list link, so persisting a group also persists its channels as linked Channel rows.
     */
    @SerializedName("channels")
    private RealmList<Channel> channels;

    /**
     * Realm and Parcelable need this constructor; the channels stay null until getChannels or a
     * setter fills them.
     */
    public Group() {
        // managed proxy instances set up their realm state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Group(final int id, final String name) {
        // Delegates with an empty list, so the group starts with an empty, non-null channel list.
        this(id, name, new ArrayList<Channel>());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Group(final int id, final String name, final ArrayList<Channel> channels) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$name(name);
        // The channels are copied into a new RealmList, so later changes to the caller's ArrayList
        // do not affect the group.
        realmSet$channels(new RealmList<Channel>());
        realmGet$channels().addAll(channels);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(final int mId) {
        realmSet$id(mId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(final String mName) {
        realmSet$name(mName);
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public void setIcon(final String icon) {
        realmSet$icon(icon);
    }

    public RealmList<Channel> getChannels() {
        // Creates the list lazily, so callers can add channels without checking for null.
        if (realmGet$channels() == null) {
            realmSet$channels(new RealmList<Channel>());
        }
        return realmGet$channels();
    }

    public void setChannels(final RealmList<Channel> channels) {
        // Stores the given list as it is, without copying it, so the caller and the group share
        // it.
        realmSet$channels(channels);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Implements Parcelable
    /////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.realmGet$id());
        dest.writeString(this.realmGet$name());
        dest.writeString(this.realmGet$icon());
        // Writes each channel with Channel.writeToParcel, after the id, name and icon; the parcel
        // constructor must read them back in this order.
        dest.writeTypedList(this.realmGet$channels());
    }

    protected Group(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The id is read with readLong to match the writeLong in writeToParcel.
        this.realmSet$id(in.readLong());
        this.realmSet$name(in.readString());
        this.realmSet$icon(in.readString());
        this.realmSet$channels(new RealmList<Channel>());
        // Rebuilds the channels with Channel.CREATOR into a new RealmList, giving an unmanaged
        // copy of the group.
        this.realmGet$channels().addAll(in.createTypedArrayList(Channel.CREATOR));
    }

    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(final Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(final int size) {
            return new Group[size];
        }
    };

    /**
     * The raw accessors use an untyped RealmList; the public getters expose it as
     * RealmList<Channel>.
     */
    @Override
    public RealmList realmGet$channels() {
        return this.channels;
    }

    @Override
    public String realmGet$icon() {
        return this.icon;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$channels(RealmList value) {
        this.channels = value;
    }

    @Override
    public void realmSet$icon(String value) {
        this.icon = value;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }
}
