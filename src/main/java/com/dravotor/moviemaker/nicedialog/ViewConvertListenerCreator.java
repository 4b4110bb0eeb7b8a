/*
 * Parcelable factory behind ViewConvertListener.CREATOR: createFromParcel reads nothing and
 * returns a new NoOpViewConvertListener, and newArray returns an array of the requested size
 * holding only nulls.
 */
package com.dravotor.moviemaker.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

public final class ViewConvertListenerCreator implements Parcelable.Creator<ViewConvertListener> {

    @Override
    public final ViewConvertListener createFromParcel(Parcel parcel) {
        return new NoOpViewConvertListener();
    }

    @Override
    public final ViewConvertListener[] newArray(int size) {
        return new ViewConvertListener[size];
    }
}
