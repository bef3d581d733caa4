/*
 * A video entry with an id, a format and a title, read by Gson and parcelled. writeToParcel writes
 * the int id and then format and title as strings, and the Parcel constructor reads them back in
 * that order. Adding a field means adding it at the same position in both.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Video implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("format")
    private String format;
    @SerializedName("title")
    private String title;

    public int getId() {
        return id;
    }

    public String getFormat() {
        return format;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.format);
        dest.writeString(this.title);
    }

    protected Video(Parcel in) {
        this.id = in.readInt();
        this.format = in.readString();
        this.title = in.readString();
    }

    /**
     * Lets a single Video or a list of them be rebuilt from a parcel, for example with
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
