/*
 * Holds one audio track's title, artist, path and duration so it can be passed as a Parcel or
 * through Java serialization.
 */
package com.dravotor.moviemaker.slideshowmusic.fragementlocal.offline;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AudioItem implements Parcelable, Serializable {

    public static final Creator<AudioItem> CREATOR = new CreatorFactory(15);
    public int duration;
    public String path;
    public String title;
    public String artist;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any reader must take these back in this order: title, artist, path, duration.
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.path);
        dest.writeInt(this.duration);
    }
}
