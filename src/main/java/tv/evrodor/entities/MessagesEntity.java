/*
 * Holds a server reply with three parts: a list of promotion messages, a count and an error. Gson
 * fills it from JSON through the serialized names, and Android passes it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * list, then count, then error.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessagesEntity implements Parcelable {

    @SerializedName("messages")
    private ArrayList<PromotionMessage> messages;
    @SerializedName("count")
    private Count count;
    @SerializedName("error")
    private Error error;

    public ArrayList<PromotionMessage> getMessages() {
        return messages;
    }

    public Count getCount() {
        return count;
    }

    public Error getError() {
        return error;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back. Changing one side
     * without the other makes every later field read wrong.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(this.messages);
        out.writeParcelable(this.count, flags);
        out.writeParcelable(this.error, flags);
    }

    public static final Creator<MessagesEntity> CREATOR =
            new Creator<MessagesEntity>() {
                public MessagesEntity createFromParcel(Parcel in) {
                    return new MessagesEntity(in);
                }

                public MessagesEntity[] newArray(int size) {
                    return new MessagesEntity[size];
                }
            };

    /**
     * Called through CREATOR. The class loaders of Count and Error are passed so readParcelable
     * can find their creators.
     */
    protected MessagesEntity(Parcel in) {
        this.messages = in.createTypedArrayList(PromotionMessage.CREATOR);
        this.count = in.readParcelable(Count.class.getClassLoader());
        this.error = in.readParcelable(Error.class.getClassLoader());
    }
}
