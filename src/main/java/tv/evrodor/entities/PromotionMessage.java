/*
 * A message from the middleware with id, title, body, type, status and creation time, filled by
 * Gson and parcelled field by field. writeToParcel and the Parcel constructor share the order id,
 * title, body, type, status, dtCreate, so a new field must go into the same position in both.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromotionMessage implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    /**
     * The creation time is kept as the raw string from "dt_create". Nothing here parses it.
     */
    @SerializedName("dt_create")
    private String dtCreate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getDtCreate() {
        return dtCreate;
    }

    /**
     * Changes the status of this object only. A copy already rebuilt from a parcel keeps its old
     * status, and nothing in this class sends the change anywhere.
     */
    public void markRead() {
        this.status = "read";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeString(this.dtCreate);
    }

    protected PromotionMessage(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.body = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.dtCreate = in.readString();
    }

    public static final Parcelable.Creator<PromotionMessage> CREATOR = new Parcelable.Creator<PromotionMessage>() {
        @Override
        public PromotionMessage createFromParcel(Parcel source) {
            return new PromotionMessage(source);
        }

        @Override
        public PromotionMessage[] newArray(int size) {
            return new PromotionMessage[size];
        }
    };
}
