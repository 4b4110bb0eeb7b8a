/*
 * When an animation ends, starts firstAnimation on the first and second views and secondAnimation
 * on the third and fourth, so each pair runs in step. If this listener is attached to one of those
 * two animations, each end restarts all four views and the group keeps cycling.
 */
package app.callbacks;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class PairedAnimationListener implements Animation.AnimationListener {
    public final ImageView firstView;
    public final Animation firstAnimation;
    public final ImageView secondView;
    public final ImageView thirdView;
    public final Animation secondAnimation;
    public final ImageView fourthView;

    public PairedAnimationListener(ImageView firstView, Animation firstAnimation, ImageView secondView, ImageView thirdView, Animation secondAnimation, ImageView fourthView) {
        this.firstView = firstView;
        this.firstAnimation = firstAnimation;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.secondAnimation = secondAnimation;
        this.fourthView = fourthView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // One Animation instance is started on two views, so both follow the same timing and
        // transformation.
        this.firstView.startAnimation(this.firstAnimation);
        this.secondView.startAnimation(this.firstAnimation);
        this.thirdView.startAnimation(this.secondAnimation);
        this.fourthView.startAnimation(this.secondAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
