// Stand-in for the video engine's preview view: an ImageView (usable in layout XML) that shows
// the image of the clip IEManager is at.
package com.makevideo.imageeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IEPreviewView extends ImageView {
    private static final int DEFAULT_MAX_SIDE = 1080;

    private String shownPath;

    public IEPreviewView(Context context) {
        super(context);
    }

    public IEPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IEPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Decodes the image at path, scaled down to about the view's size, unless it is already
    // shown and no reload is asked for. A null path or an unreadable file clears the view.
    void showImage(String path, boolean reload) {
        if (!reload && path != null && path.equals(shownPath)) {
            return;
        }
        shownPath = path;
        setImageBitmap(path == null ? null : decode(path));
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int maxSide = Math.max(getWidth(), getHeight());
        if (maxSide <= 0) {
            maxSide = DEFAULT_MAX_SIDE;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
