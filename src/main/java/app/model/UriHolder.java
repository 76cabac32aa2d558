/*
 * Wraps an android.net.Uri so it can travel through a Parcel. writeToParcel writes the Uri as a
 * nested Parcelable, and the Parcel constructor, reached through CREATOR, reads it back.
 */
package app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class UriHolder implements Parcelable {
    public Uri uri;

    public UriHolder(Uri uri) {
        this.uri = uri;
    }

    public UriHolder(Parcel in) {
        // Uri's class loader is needed so the nested Parcelable can be instantiated while reading.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<UriHolder> CREATOR = new Creator<UriHolder>() {
        @Override
        public UriHolder createFromParcel(Parcel in) {
            return new UriHolder(in);
        }

        @Override
        public UriHolder[] newArray(int size) {
            return new UriHolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }
}
