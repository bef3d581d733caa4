package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.bd;
import io.realm.cj;
import io.realm.cp;
import io.realm.internal.ad;

import java.util.ArrayList;

public class Group extends cp implements Parcelable, bd {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("big_icon_link")
    private String icon;
    @SerializedName("channels")
    private cj<Channel> channels;

    public Group() {
        // managed proxy instances set up their realm state here
        if (this instanceof ad) {
            ((ad) this).a();
        }
    }

    public Group(final int id, final String name) {
        this(id, name, new ArrayList<Channel>());
        if (this instanceof ad) {
            ((ad) this).a();
        }
    }

    public Group(final int id, final String name, final ArrayList<Channel> channels) {
        if (this instanceof ad) {
            ((ad) this).a();
        }
        realmSet$id(id);
        realmSet$name(name);
        realmSet$channels(new cj<Channel>());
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

    public cj<Channel> getChannels() {
        if (realmGet$channels() == null) {
            realmSet$channels(new cj<Channel>());
        }
        return realmGet$channels();
    }

    public void setChannels(final cj<Channel> channels) {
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
        dest.writeTypedList(this.realmGet$channels());
    }

    protected Group(Parcel in) {
        if (this instanceof ad) {
            ((ad) this).a();
        }
        this.realmSet$id(in.readLong());
        this.realmSet$name(in.readString());
        this.realmSet$channels(new cj<Channel>());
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

    @Override
    public cj realmGet$channels() {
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
    public void realmSet$channels(cj value) {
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
