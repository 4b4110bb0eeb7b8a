/*
 * Abstract callback that fills a dialog's views through convert and implements Parcelable so it
 * can travel in a Parcel or Bundle. writeToParcel writes nothing, and CREATOR rebuilds every
 * parcelled listener as a NoOpViewConvertListener, so a subclass's behaviour and fields are not
 * carried across parcelling. The int constructor ignores its argument and exists for the no-op
 * subclass.
 */
package com.dravotor.moviemaker.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewConvertListener implements Parcelable {

    public ViewConvertListener() {
    }

    public abstract void convert(ConvertHolder convertHolder, NiceDialog dialog);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }

    public ViewConvertListener(int i) {
    }

    public static final Creator<ViewConvertListener> CREATOR = new ViewConvertListenerCreator();

}
