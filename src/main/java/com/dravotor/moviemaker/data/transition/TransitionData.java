/*
 * Parcelable and Serializable holder for a transition's name and a selected flag. writeToParcel
 * emits only name, as one string, so CREATOR, an AudioSelectCreator built with 10, has to read
 * that same single-string layout back.
 */
package com.dravotor.moviemaker.data.transition;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import parcel.AudioSelectCreator;

public class TransitionData implements Parcelable, Serializable {

    public String name;
    public boolean selected;
    public TransitionData(String name) {
        this.name = name;
    }

    public TransitionData() {

    }

    public static final Parcelable.Creator<TransitionData> CREATOR = new AudioSelectCreator(10);

    /** Implement the Parcelable interface */
    @Override
    public final int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
