/*
 * Error object that Gson fills from the JSON keys code and message; it is carried between Android
 * components as a Parcelable.
 */
package tv.evrodor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Error implements Parcelable {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order, code first and then message, or the
        // values come back wrong.
        dest.writeInt(this.code);
        dest.writeString(this.message);
    }

    /**
     * Used by CREATOR to rebuild an Error from the fields that writeToParcel wrote.
     */
    protected Error(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel source) {
            return new Error(source);
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };
}
