package app.slideshow.production;

import android.graphics.Bitmap;

import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

/**
 * Glide target for the preview loop in SlideshowSetupTask. Each bitmap it receives replaces the
 * one shown in previewImage. Both sizes stay Integer.MIN_VALUE.
 */
public final class PreviewBitmapTarget extends y.a_2 {

    // Integer.MIN_VALUE is Glide's "original size" marker
    public final int targetHeight = Integer.MIN_VALUE;
    public final SlideshowProductionActivity activity;
    public final int targetWidth = Integer.MIN_VALUE;

    public PreviewBitmapTarget(SlideshowProductionActivity slideshowProductionActivity) {
        this.activity = slideshowProductionActivity;
    }

    @Override
    public final void a(y.c cVar) {
    }

    /**
     * The size check below accepts Integer.MIN_VALUE. Changing either field to 0 or another
     * negative makes it throw.
     */
    @Override
    public final void c(y.c cVar) {
        final int i = targetWidth;
        final int i2 = targetHeight;
        if (B.p_2.i(i, i2)) {
            ((com.bumptech.glide.request.a_2) cVar).l(i, i2);
            return;
        }
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + i + " and height: " + i2 + ", either provide dimensions in the constructor or call override()");
    }

    @Override
    public final void h(Object obj, z.c cVar) {
        this.activity.previewImage.setImageBitmap((Bitmap) obj);
    }
}
