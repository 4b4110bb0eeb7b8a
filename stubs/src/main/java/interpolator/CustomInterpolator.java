// Stand-in for SpinKit's KeyFrameInterpolator, named by app/animation/AnimatorBuilder; plain:
// it only delegates to the wrapped interpolator.
package interpolator;

import android.view.animation.Interpolator;

public class CustomInterpolator implements Interpolator {
    public final Interpolator interpolator;
    public float[] fractions = new float[0];

    public CustomInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
