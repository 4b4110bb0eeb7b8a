/*
 * Marks a keyframe track that build turns into Keyframe.ofInt entries.
 */
package app.animation;

import android.util.Property;

public final class IntKeyframeSet extends KeyframeSet {
    public IntKeyframeSet(float[] fractions, Property property, Object[] values) {
        super(fractions, property, values);
    }
}
