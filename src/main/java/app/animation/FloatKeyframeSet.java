/*
 * Marks a keyframe track that build turns into Keyframe.ofFloat entries.
 */
package app.animation;

import android.util.Property;

public final class FloatKeyframeSet extends KeyframeSet {
    public FloatKeyframeSet(float[] fractions, Property property, Object[] values) {
        super(fractions, property, values);
    }
}
