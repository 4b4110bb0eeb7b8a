package imaging;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import app.slideshow.AspectRatioUtil;

import java.io.File;
import java.io.IOException;

/**
 * Bitmap helpers for rendering slideshow frames: the sample size for a decode, the EXIF rotation of
 * a photo, the base frame size (the side of the square default output, AspectRatioUtil) and the
 * screen width in pixels.
 */
public class BitmapUtils {

    /**
     * The largest power of two that keeps the decoded image at least reqWidth x reqHeight, read
     * from the bounds in options (decoded with inJustDecodeBounds).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * bitmap turned upright by the EXIF orientation of file (90, 180 or 270 degrees). It comes back
     * unchanged when the file has no rotation or its EXIF cannot be read, and null stays null.
     */
    public static Bitmap orientBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return null;
        }
        int degrees;
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
        } catch (IOException e) {
            Log.e("orientBitmap", "" + e.getMessage());
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The side in pixels of the square default output (980 until the resolution dialog changes it).
     */
    public static int getSize() {
        return AspectRatioUtil.defaultWidth;
    }

    /**
     * The same size as getSize.
     */
    public static int baseSize() {
        return getSize();
    }

    /**
     * Blurs a mutable bitmap in place (the soft background of a slideshow frame): it is scaled down
     * to a sixteenth and back up with filtering, and the result replaces its pixels.
     */
    public static void blur(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 16), Math.max(1, height / 16), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        int[] pixels = new int[width * height];
        blurred.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        small.recycle();
        blurred.recycle();
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Readies a DKPlayer view for its next clip (MyPlayer, between release and setUrl): the picture
     * fits the view at the clip's own aspect ratio.
     */
    public static void prepare(xyz.doikki.videoplayer.player.VideoView videoView) {
        videoView.setScreenScaleType(xyz.doikki.videoplayer.player.VideoView.SCREEN_SCALE_DEFAULT);
    }
}
