/*
 * Holds the "genres" array of a reply as a list of Genre, on top of BaseEntity's fields, and
 * carries it as a Parcelable. getGenres creates an empty list on first call when the reply had
 * none, so callers never see null.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Genres extends BaseEntity implements Parcelable {
    @SerializedName("genres")
    private ArrayList<Genre> genres;

    public Genres() {
    }

    public ArrayList<Genre> getGenres() {
        if (genres == null) {
            genres = new ArrayList<>();
        }
        return genres;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Going through getGenres means a missing list is written as an empty one. Only the list
        // goes into the parcel, not the fields inherited from BaseEntity.
        dest.writeTypedList(getGenres());
    }

    protected Genres(Parcel in) {
        this.genres = in.createTypedArrayList(Genre.CREATOR);
    }

    public static final Parcelable.Creator<Genres> CREATOR = new Parcelable.Creator<Genres>() {
        @Override
        public Genres createFromParcel(Parcel source) {
            return new Genres(source);
        }

        @Override
        public Genres[] newArray(int size) {
            return new Genres[size];
        }
    };
}
