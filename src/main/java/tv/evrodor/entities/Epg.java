/*
 * Response that wraps a list of EPG items, with Gson filling the list from the "epg" key and the
 * common response fields from BaseEntity. For parcelling, only the list is written and read. The
 * inherited error, message count and server time are left out, so an instance rebuilt from a
 * parcel has their default values.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tv.evrodor.entities.realm.EpgItemRealm;

public class Epg extends BaseEntity implements Parcelable {

    @SerializedName("epg")
    private ArrayList<EpgItemRealm> epg;

    public ArrayList<EpgItemRealm> getEpg() {
        // Returns the list itself, so changes made by the caller are seen by this object.
        return epg;
    }

    public void setEpg(final ArrayList<EpgItemRealm> epg) {
        this.epg = epg;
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
        // writeList writes each element by its runtime type, so the EpgItemRealm elements must
        // themselves be parcelable.
        dest.writeList(this.epg);
    }

    protected Epg(Parcel in) {
        // A new list is created before reading, since readList appends into an existing list.
        this.epg = new ArrayList<EpgItemRealm>();
        // The EpgItemRealm class loader is passed so Parcel can find the element class when
        // rebuilding the items.
        in.readList(this.epg, EpgItemRealm.class.getClassLoader());
    }

    public static final Parcelable.Creator<Epg> CREATOR = new Parcelable.Creator<Epg>() {
        @Override
        public Epg createFromParcel(Parcel source) {
            return new Epg(source);
        }

        @Override
        public Epg[] newArray(int size) {
            return new Epg[size];
        }
    };
}
