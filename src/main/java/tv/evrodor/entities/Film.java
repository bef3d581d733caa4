/*
 * Film description that Gson fills from the JSON keys given in the SerializedName annotations,
 * with read-only getters and Parcelable support so it can be passed between Android components.
 * All scalar fields are strings except the numeric id. The videos are nested Video objects,
 * written and read as a typed list.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Film implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("country")
    private String country;
    @SerializedName("year")
    private String year;
    @SerializedName("genre_str")
    private String genreStr;
    @SerializedName("director")
    private String director;
    @SerializedName("actors")
    private String actors;
    @SerializedName("scenario")
    private String scenario;
    @SerializedName("rate_imdb")
    private String rateImdb;
    @SerializedName("rate_kinopoisk")
    private String rateKinopoisk;
    @SerializedName("length")
    private String length;
    @SerializedName("poster")
    private String poster;
    @SerializedName("posterlink")
    private String posterlink;
    /**
     * Null when the JSON has no "videos" key; getVideos replaces null with an empty list.
     */
    @SerializedName("videos")
    private ArrayList<Video> videos;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCountry() {
        return country;
    }

    public String getYear() {
        return year;
    }

    public String getGenreStr() {
        return genreStr;
    }

    public String getDirector() {
        return director;
    }

    public String getActors() {
        return actors;
    }

    public String getScenario() {
        return scenario;
    }

    public String getRateImdb() {
        return rateImdb;
    }

    public String getRateKinopoisk() {
        return rateKinopoisk;
    }

    public String getLength() {
        return length;
    }

    public String getPoster() {
        return poster;
    }

    public String getPosterlink() {
        return posterlink;
    }

    public List<Video> getVideos() {
        // Creates and stores an empty list on first use, so callers can iterate without a null
        // check. The list returned is the film's own, so changing it changes the film.
        if (videos == null) {
            videos = new ArrayList<>();
        }
        return videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in declaration order, and the Parcel constructor must read them in
     * exactly that order; otherwise each value after the first mismatch shifts into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.country);
        dest.writeString(this.year);
        dest.writeString(this.genreStr);
        dest.writeString(this.director);
        dest.writeString(this.actors);
        dest.writeString(this.scenario);
        dest.writeString(this.rateImdb);
        dest.writeString(this.rateKinopoisk);
        dest.writeString(this.length);
        dest.writeString(this.poster);
        dest.writeString(this.posterlink);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so a film whose videos were never requested still has null videos after parceling.
        dest.writeTypedList(this.videos);
    }

    protected Film(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.country = in.readString();
        this.year = in.readString();
        this.genreStr = in.readString();
        this.director = in.readString();
        this.actors = in.readString();
        this.scenario = in.readString();
        this.rateImdb = in.readString();
        this.rateKinopoisk = in.readString();
        this.length = in.readString();
        this.poster = in.readString();
        this.posterlink = in.readString();
        // Video.CREATOR rebuilds each element, so Video must write and read its own fields in
        // matching order.
        this.videos = in.createTypedArrayList(Video.CREATOR);
    }

    /**
     * Android's Parcel finds this field by the name CREATOR when it unparcels a Film, so the field
     * must stay public, static and named exactly this.
     */
    public static final Parcelable.Creator<Film> CREATOR = new Parcelable.Creator<Film>() {
        @Override
        public Film createFromParcel(Parcel source) {
            return new Film(source);
        }

        @Override
        public Film[] newArray(int size) {
            return new Film[size];
        }
    };
}
