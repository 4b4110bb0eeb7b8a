/*
 * Parcelable carrier for a selected audio path with start and end values, written out by
 * writeToParcel and read back through the AudioSelectCreator set as CREATOR.
 */
package com.dravotor.moviemaker.audio;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.AudioSelectCreator;

public class AudioSelect implements Parcelable {
    public static final Parcelable.Creator<AudioSelect> CREATOR = new AudioSelectCreator(8);
    public int end;
    public String path;
    public int start;

    public AudioSelect() {
    }

    public AudioSelect(String path, int start, int end) {
        this.path = path;
        this.start = start;
        this.end = end;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        // The int fields go out as doubles, so the reader must take a string and then two doubles,
        // in this order.
        dest.writeDouble(this.start);
        dest.writeDouble(this.end);
    }
}
