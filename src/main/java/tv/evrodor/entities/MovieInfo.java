/*
 * A reply carrying one "film" object, made Parcelable so that it can be put into an Intent or
 * Bundle. The film is written with writeParcelable and read back with Film's class loader. A null
 * film goes through the round trip as null.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MovieInfo extends BaseEntity implements Parcelable {
    @SerializedName("film")
    private Film film;

    public Film getFilm() {
        return film;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.film, flags);
    }

    protected MovieInfo(Parcel in) {
        this.film = in.readParcelable(Film.class.getClassLoader());
    }

    public static final Parcelable.Creator<MovieInfo> CREATOR = new Parcelable.Creator<MovieInfo>() {
        @Override
        public MovieInfo createFromParcel(Parcel source) {
            return new MovieInfo(source);
        }

        @Override
        public MovieInfo[] newArray(int size) {
            return new MovieInfo[size];
        }
    };
}
