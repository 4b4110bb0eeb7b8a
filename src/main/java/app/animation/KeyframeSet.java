/*
 * Holds one property's keyframe track: parallel arrays of timing fractions and values, plus the
 * property they animate, stored as given without copying.
 */
package app.animation;

import android.util.Property;

public abstract class KeyframeSet {
    public final float[] fractions;
    public final Property property;
    public final Object[] values;

    public KeyframeSet(float[] fractions, Property property, Object[] values) {
        this.fractions = fractions;
        this.property = property;
        this.values = values;
    }
}
