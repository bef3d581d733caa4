/*
 * Pair of totals, all and new, that Gson reads from the "all" and "new" JSON keys and that can be
 * sent between components as a Parcelable. The only declared constructor reads from a parcel.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Count implements Parcelable {
    @SerializedName("all")
    private long allAmount;
    @SerializedName("new")
    private long newAmount;

    public long getAllAmount() {
        return allAmount;
    }

    public long getNewAmount() {
        return newAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor: the total first, then the new count.
        dest.writeLong(this.allAmount);
        dest.writeLong(this.newAmount);
    }

    /**
     * Reads both longs back in the order writeToParcel wrote them.
     */
    protected Count(Parcel in) {
        this.allAmount = in.readLong();
        this.newAmount = in.readLong();
    }

    public static final Parcelable.Creator<Count> CREATOR = new Parcelable.Creator<Count>() {
        @Override
        public Count createFromParcel(Parcel source) {
            return new Count(source);
        }

        @Override
        public Count[] newArray(int size) {
            return new Count[size];
        }
    };
}
