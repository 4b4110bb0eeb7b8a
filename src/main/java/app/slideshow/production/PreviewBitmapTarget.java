package app.slideshow.production;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

/**
 * Glide target for the preview loop in SlideshowSetupTask. Each bitmap it receives replaces the
 * one shown in imgHeader. Both sizes stay Integer.MIN_VALUE (CustomTarget's default).
 */
public final class PreviewBitmapTarget extends CustomTarget<Bitmap> {

    // Integer.MIN_VALUE is Glide's "original size" marker
    public final int targetHeight = Integer.MIN_VALUE;
    public final SlideshowProductionActivity activity;
    public final int targetWidth = Integer.MIN_VALUE;

    public PreviewBitmapTarget(SlideshowProductionActivity slideshowProductionActivity) {
        this.activity = slideshowProductionActivity;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> cVar) {
        this.activity.imgHeader.setImageBitmap((Bitmap) obj);
    }

    /**
     * The request's bitmap goes back to Glide's pool, so the view lets go of it.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
        this.activity.imgHeader.setImageDrawable(placeholder);
    }
}
