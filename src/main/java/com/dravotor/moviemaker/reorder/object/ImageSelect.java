/*
 * Holds one picked photo (its ids, file path, pick count, position and content Uri) and writes it
 * into a Parcel so it can be passed between Android components.
 */
package com.dravotor.moviemaker.reorder.object;

import parcel.CreatorFactory;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageSelect implements Parcelable {
    public static final Parcelable.Creator<ImageSelect> CREATOR = new CreatorFactory(11);
    public int id;
    public int albumId;
    public String path;
    public int count;
    public int position;
    public Uri uri;

    public ImageSelect() {
    }

    /**
     * The fields go into the Parcel in a fixed order, and whatever reads them back must use
     * exactly this order.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.albumId);
        dest.writeString(this.path);
        dest.writeInt(this.count);
        dest.writeInt(this.position);
        dest.writeParcelable(this.uri, flags);
    }

    public final int describeContents() {
        return 0;
    }

}
