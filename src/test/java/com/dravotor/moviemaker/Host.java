package com.dravotor.moviemaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.ump.ConsentInformation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.iter.ConsentHelper;
import host.ContentServer;
import host.MediaStoreProvider;

/** The host's parts for the launcher and the tests: MediaStore rows, the content server, permissions. */
public final class Host {
    private Host() {
    }

    /** ads.AdGate's click guard keeps its last taps in a static map, while each test restarts the clock. */
    public static void resetClickGuard() {
        try {
            java.lang.reflect.Field taps = ads.AdGate.class.getDeclaredField("lastClicks");
            taps.setAccessible(true);
            ((java.util.Map<?, ?>) taps.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashLaunchActivity.requiredPermissions);
    }

    public static void mediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    public static ContentServer contentServer() throws IOException {
        return new ContentServer(new File("stubs/content"), 0);
    }

    /** A solid-colour JPEG in DCIM/<album>, with its MediaStore row. */
    public static File addImage(String album, String name, int color) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Images.Media.BUCKET_ID, album.hashCode());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        row.put(MediaStore.Images.Media.SIZE, file.length());
        row.put(MediaStore.Images.Media.WIDTH, 64);
        row.put(MediaStore.Images.Media.HEIGHT, 48);
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    public static Uri insert(Uri table, ContentValues row) {
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table, row);
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static int color(int i) {
        return Color.HSVToColor(new float[] {i * 47 % 360, 0.7f, 0.9f});
    }

    /**
     * The consent SDK's answer (robolectric.properties): the stand-in's yes, unless a test plays a
     * first run, where ads may be requested only once the user allows them on the form.
     */
    @Implements(ConsentInformation.class)
    public static class Consent {
        public static boolean allowed = true;

        @Implementation
        protected boolean canRequestAds() {
            return allowed;
        }

        @Resetter
        public static void reset() {
            allowed = true;
        }
    }

    /** After the screen's first layout the user allows ads: the form's dismissal, then a layout. */
    public static void allowAds(ConsentHelper consent, View adContainer) {
        Consent.allowed = true;
        consent.onConsentFormDismissed(null);
        shadowOf(Looper.getMainLooper()).idle();
        adContainer.getViewTreeObserver().dispatchOnGlobalLayout();
    }
}
