/*
 * A film card with an id, name, description, poster and poster link, read by Gson and parcelled.
 * It exposes its id through Identifiable so that ItemDiffCallback can match cards by id.
 * writeToParcel and the Parcel constructor share the order id, name, description, poster,
 * posterLink.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import tv.evrodor.callback.Identifiable;

public class VodItem implements Identifiable, Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("poster")
    private String poster;
    @SerializedName("poster_link")
    private String posterLink;

    /** An empty item (id 0): the placeholder card of a row. */
    public VodItem() {
    }

    /**
     * ItemDiffCallback.areItemsTheSame matches on this value, so two placeholder cards, both with
     * id 0, count as the same item. VodItem does not override equals, so areContentsTheSame is
     * true only for the very same instance.
     */
    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPoster() {
        return poster;
    }

    public String getPosterLink() {
        return posterLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.poster);
        dest.writeString(this.posterLink);
    }

    protected VodItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.poster = in.readString();
        this.posterLink = in.readString();
    }

    public static final Parcelable.Creator<VodItem> CREATOR = new Parcelable.Creator<VodItem>() {
        @Override
        public VodItem createFromParcel(Parcel source) {
            return new VodItem(source);
        }

        @Override
        public VodItem[] newArray(int size) {
            return new VodItem[size];
        }
    };
}
