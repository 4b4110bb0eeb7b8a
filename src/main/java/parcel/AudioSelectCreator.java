/*
 * Rebuilds AudioSelect and TransitionData from a Parcel; the kind fixed at construction picks the
 * type in both createFromParcel and newArray, so each instance yields one model.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravotor.moviemaker.audio.AudioSelect;
import com.dravotor.moviemaker.data.transition.TransitionData;

/**
 * The CREATOR of AudioSelect (kind 8: path, then start and end written as doubles and read back as
 * whole seconds) and of TransitionData (kind 10: its name only).
 */
@SuppressWarnings("rawtypes")
public final class AudioSelectCreator implements Parcelable.Creator {
    public final int kind;

    public AudioSelectCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 8:
                AudioSelect range = new AudioSelect();
                range.path = in.readString();
                // The int cast drops the fraction, so a start written as 12.9 returns as 12;
                // reading start before end keeps the writer's order.
                range.start = (int) in.readDouble();
                range.end = (int) in.readDouble();
                return range;
            case 10:
                return new TransitionData(in.readString());
            default:
                // Any kind but 8 or 10 throws here and in newArray alike.
                throw new IllegalStateException("No parcel format for kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 8:
                return new AudioSelect[size];
            case 10:
                return new TransitionData[size];
            default:
                throw new IllegalStateException("No parcel format for kind " + this.kind);
        }
    }
}
