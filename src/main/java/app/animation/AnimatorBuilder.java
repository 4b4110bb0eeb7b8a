/*
 * Collects keyframe tracks, one per property, and turns them into one ObjectAnimator that loops
 * forever. Callers register tracks with putFloatKeyframes or putIntKeyframes and may set duration,
 * offset and an eased interpolator before calling build. build turns each stored KeyframeSet into
 * a PropertyValuesHolder of Keyframes, rotated so the keyframe at offset comes first, and binds
 * all holders to the target.
 */
package app.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import interpolator.CustomInterpolator;

import target.AnimationTarget;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class AnimatorBuilder {
    public final AnimationTarget target;
    /**
     * Milliseconds, as passed to setDuration; each loop of the animation takes this long.
     */
    public long duration = 2000;
    /**
     * Index of the keyframe that build places at fraction 0. It must lie inside every track's
     * fractions array, or build throws.
     */
    public int offset = 0;
    /**
     * Stays null unless setEaseInOutInterpolator runs; ValueAnimator then falls back to linear
     * timing.
     */
    public Interpolator interpolator;
    /**
     * Maps a property name to its KeyframeSet, so each property holds one track and the last put
     * wins. The order of build's holders follows HashMap iteration.
     */
    public final HashMap valuesByProperty = new HashMap();

    public AnimatorBuilder(AnimationTarget target) {
        this.target = target;
    }

    public final ObjectAnimator build() {
        PropertyValuesHolder[] holders = new PropertyValuesHolder[this.valuesByProperty.size()];
        Set<Map.Entry> entrySet = this.valuesByProperty.entrySet();
        int holderIndex = 0;
        for (Map.Entry entry : entrySet) {
            KeyframeSet keyframeSet = (KeyframeSet) entry.getValue();
            float[] fractions = keyframeSet.fractions;
            Keyframe[] keyframes = new Keyframe[fractions.length];
            int start = this.offset;
            float startFraction = fractions[start];
            // Rotate the keyframes so the sequence starts at the offset, wrapping fractions past the end
            for (int step = start; step < keyframeSet.values.length + this.offset; step++) {
                int keyframeIndex = step - this.offset;
                int valueIndex = step % keyframeSet.values.length;
                float fraction = fractions[valueIndex] - startFraction;
                // Wrapped keyframes gain the last fraction: with fractions {0, 0.5, 1} and offset
                // 1, value 0 gets 0 - 0.5 + 1 = 0.5.
                if (fraction < 0.0f) {
                    fraction += fractions[fractions.length - 1];
                }
                // The subclass picks the Keyframe type, and the values must be boxed Integers or
                // Floats to match, or the cast throws.
                if (keyframeSet instanceof IntKeyframeSet) {
                    keyframes[keyframeIndex] = Keyframe.ofInt(fraction, ((Integer) keyframeSet.values[valueIndex]).intValue());
                } else if (keyframeSet instanceof FloatKeyframeSet) {
                    keyframes[keyframeIndex] = Keyframe.ofFloat(fraction, ((Float) keyframeSet.values[valueIndex]).floatValue());
                } else {
                    keyframes[keyframeIndex] = Keyframe.ofObject(fraction, keyframeSet.values[valueIndex]);
                }
            }
            holders[holderIndex] = PropertyValuesHolder.ofKeyframe(keyframeSet.property, keyframes);
            holderIndex++;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.target, holders);
        animator.setDuration(this.duration);
        // The loop repeats until it is cancelled.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(this.interpolator);
        return animator;
    }

    public final void setEaseInOutInterpolator(float... fractions) {
        // Control points 0.42, 0, 0.58, 1 form the standard CSS ease-in-out cubic Bézier.
        CustomInterpolator customInterpolator = new CustomInterpolator(new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
        customInterpolator.fractions = fractions;
        this.interpolator = customInterpolator;
    }

    public final void putFloatKeyframes(float[] fractions, TypedProperty property, Float[] values) {
        // Each fraction pairs with the value at the same index, so unequal lengths are rejected
        // before anything is stored.
        if (fractions.length != values.length) {
            throw new IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", fractions.length, values.length));
        }
        this.valuesByProperty.put(property.getName(), new FloatKeyframeSet(fractions, property, values));
    }

    public final void putIntKeyframes(float[] fractions, TypedProperty property, Integer[] values) {
        if (fractions.length != values.length) {
            throw new IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", fractions.length, values.length));
        }
        this.valuesByProperty.put(property.getName(), new IntKeyframeSet(fractions, property, values));
    }
}
