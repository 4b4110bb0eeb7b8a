package app.slideshow.production;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

/**
 * Glide target for the preview loop in SlideshowSetupTask. Each bitmap it receives replaces the
 * one shown in previewImage. Both sizes stay Integer.MIN_VALUE (CustomTarget's default).
 */
public final class PreviewBitmapTarget extends CustomTarget<Bitmap> {

    // Integer.MIN_VALUE is Glide's "original size" marker
    public final int targetHeight = Integer.MIN_VALUE;
    public final SlideshowProductionActivity activity;
    public final int targetWidth = Integer.MIN_VALUE;

    public PreviewBitmapTarget(SlideshowProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.activity.previewImage.setImageBitmap(resource);
    }

    /**
     * The request's bitmap goes back to Glide's pool, so the view lets go of it.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
        this.activity.previewImage.setImageDrawable(placeholder);
    }
}
