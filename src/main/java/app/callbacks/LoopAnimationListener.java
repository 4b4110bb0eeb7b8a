/*
 * Restarts the stored animation on an ImageView each time an animation ends, which keeps it
 * looping. Kinds 0 and 1 restart it at once. The two-argument constructor fixes kind 2, which sets
 * a 2000 ms start offset before each restart, so each new run is delayed by two seconds.
 */
package app.callbacks;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class LoopAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final Animation animation;
    public final ImageView view;

    public LoopAnimationListener(Animation animation, ImageView view) {
        this.kind = 2;
        this.animation = animation;
        this.view = view;
    }

    /**
     * The argument order differs from the other constructor: view first, then animation, then
     * kind.
     */
    public LoopAnimationListener(ImageView view, Animation animation, int kind) {
        this.kind = kind;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                this.view.startAnimation(this.animation);
                return;
            case 1:
                this.view.startAnimation(this.animation);
                return;
            default:
                // setStartOffset changes the shared Animation object itself, so the 2000 ms delay
                // also applies wherever else that object is started.
                this.animation.setStartOffset(2000L);
                this.view.startAnimation(this.animation);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
