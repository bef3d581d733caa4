/*
 * Holds the "groups" array of a reply as a list of Group, on top of BaseEntity. It is parcelled so
 * that AppUtils.playChannel can hand it to the player as the "tvItem" extra.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TVItem extends BaseEntity implements Parcelable {
    @SerializedName("groups")
    private ArrayList<Group> groups;

    public ArrayList<Group> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // getGroups turns a missing list into an empty one, so the reader on the other side always
        // gets a list back.
        dest.writeTypedList(getGroups());
    }

    protected TVItem(Parcel in) {
        this.groups = in.createTypedArrayList(Group.CREATOR);
    }

    public static final Parcelable.Creator<TVItem> CREATOR = new Parcelable.Creator<TVItem>() {
        @Override
        public TVItem createFromParcel(Parcel source) {
            return new TVItem(source);
        }

        @Override
        public TVItem[] newArray(int size) {
            return new TVItem[size];
        }
    };
}
