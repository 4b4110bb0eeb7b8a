package app.callbacks;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the watched animation ends, starts firstAnimation on the first two views and
 * secondAnimation on the other two.
 */
public final class PairedAnimationListener implements Animation.AnimationListener {
    public final ImageView firstView;
    public final Animation firstAnimation;
    public final ImageView secondView;
    public final ImageView thirdView;
    public final Animation secondAnimation;
    public final ImageView fourthView;

    public PairedAnimationListener(ImageView imageView, Animation animation, ImageView imageView2, ImageView imageView3, Animation animation2, ImageView imageView4) {
        this.firstView = imageView;
        this.firstAnimation = animation;
        this.secondView = imageView2;
        this.thirdView = imageView3;
        this.secondAnimation = animation2;
        this.fourthView = imageView4;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Each Animation instance is shared by two views, so any change to its settings affects
        // both.
        this.firstView.startAnimation(this.firstAnimation);
        this.secondView.startAnimation(this.firstAnimation);
        this.thirdView.startAnimation(this.secondAnimation);
        this.fourthView.startAnimation(this.secondAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
