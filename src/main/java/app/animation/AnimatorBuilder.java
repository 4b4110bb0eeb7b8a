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
    public long duration = 2000;
    public int offset = 0;
    public Interpolator interpolator;
    /**
     * Keyed by property name, so a second put for the same name replaces the first.
     */
    public final HashMap valuesByProperty = new HashMap();

    public AnimatorBuilder(AnimationTarget animationTarget) {
        this.target = animationTarget;
    }

    /**
     * Builds one holder per property. HashMap order decides the holder order.
     */
    public final ObjectAnimator build() {
        HashMap hashMap = this.valuesByProperty;
        PropertyValuesHolder[] propertyValuesHolderArr = new PropertyValuesHolder[hashMap.size()];
        Set<Map.Entry> entrySet = hashMap.entrySet();
        int i = 0;
        for (Map.Entry entry : entrySet) {
            KeyframeSet keyframeSet = (KeyframeSet) entry.getValue();
            float[] fArr = keyframeSet.fractions;
            Keyframe[] keyframeArr = new Keyframe[fArr.length];
            int i2 = this.offset;
            // offset must be a valid index. An empty fractions array fails here.
            float f = fArr[i2];
            // Rotate the keyframes so the sequence starts at the offset, wrapping fractions past the end
            for (int i3 = i2; i3 < keyframeSet.values.length + this.offset; i3++) {
                int i4 = i3 - this.offset;
                int length = i3 % keyframeSet.values.length;
                float f2 = fArr[length] - f;
                if (f2 < 0.0f) {
                    f2 += fArr[fArr.length - 1];
                }
                // The subclass chooses the keyframe type. Any other KeyframeSet falls back to
                // object keyframes.
                if (keyframeSet instanceof IntKeyframeSet) {
                    keyframeArr[i4] = Keyframe.ofInt(f2, ((Integer) keyframeSet.values[length]).intValue());
                } else if (keyframeSet instanceof FloatKeyframeSet) {
                    keyframeArr[i4] = Keyframe.ofFloat(f2, ((Float) keyframeSet.values[length]).floatValue());
                } else {
                    keyframeArr[i4] = Keyframe.ofObject(f2, keyframeSet.values[length]);
                }
            }
            propertyValuesHolderArr[i] = PropertyValuesHolder.ofKeyframe(keyframeSet.property, keyframeArr);
            i++;
        }
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this.target, propertyValuesHolderArr);
        ofPropertyValuesHolder.setDuration(this.duration);
        // -1 is ObjectAnimator.INFINITE, so the loop repeats until it is cancelled.
        ofPropertyValuesHolder.setRepeatCount(-1);
        ofPropertyValuesHolder.setInterpolator(this.interpolator);
        return ofPropertyValuesHolder;
    }

    public final void setEaseInOutInterpolator(float... fArr) {
        // These control points are the standard ease-in-out cubic Bézier curve.
        CustomInterpolator customInterpolator = new CustomInterpolator(new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
        customInterpolator.fractions = fArr;
        this.interpolator = customInterpolator;
    }

    public final void putFloatKeyframes(float[] fArr, TypedProperty typedProperty, Float[] fArr2) {
        // Lengths must match because build indexes both arrays with the same index.
        if (fArr.length != fArr2.length) {
            throw new IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", Integer.valueOf(fArr.length), Integer.valueOf(fArr2.length)));
        }
        this.valuesByProperty.put(typedProperty.getName(), new FloatKeyframeSet(fArr, typedProperty, fArr2));
    }

    public final void putIntKeyframes(float[] fArr, TypedProperty typedProperty, Integer[] numArr) {
        if (fArr.length != numArr.length) {
            throw new IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", Integer.valueOf(fArr.length), Integer.valueOf(numArr.length)));
        }
        this.valuesByProperty.put(typedProperty.getName(), new IntKeyframeSet(fArr, typedProperty, numArr));
    }
}
