// Stand-in for the Android host's media scanner, which Robolectric does not have (its own
// MediaScannerConnection only records the paths): a Robolectric shadow, named in
// src/test/resources/robolectric.properties, that gives each scanned file its row in the MediaStore
// (host.MediaStoreProvider) with the columns the app reads, computed from the file itself (the
// duration from Debian's ffprobe), and runs the scan's callback.
package host;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

@Implements(MediaScannerConnection.class)
public class MediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (int i = 0; i < paths.length; i++) {
            File file = new File(paths[i]);
            String mimeType = mimeTypes != null && i < mimeTypes.length && mimeTypes[i] != null
                    ? mimeTypes[i] : URLConnection.guessContentTypeFromName(file.getName());
            Uri uri = file.isFile() ? store(context.getContentResolver(), file, mimeType) : null;
            if (callback != null) {
                callback.onScanCompleted(paths[i], uri);
            }
        }
    }

    /** Adds the file's row, or updates it when the file was scanned before; returns the row's uri. */
    private static Uri store(ContentResolver resolver, File file, String mimeType) {
        Uri table = mimeType == null || mimeType.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : mimeType.startsWith("audio/") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.DURATION, duration(file));
        // Shared storage's relative path, as "DCIM/videostory/".
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParent() + File.separator;
        String folder = file.getParent() + File.separator;
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, folder.startsWith(root) ? folder.substring(root.length()) : null);
        try (Cursor old = resolver.query(table, new String[] {MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + " = ?", new String[] {file.getAbsolutePath()}, null)) {
            if (old != null && old.moveToFirst()) {
                Uri uri = ContentUris.withAppendedId(table, old.getLong(0));
                resolver.update(uri, row, null, null);
                return uri;
            }
        }
        return resolver.insert(table, row);
    }

    /** The media's length in ms as ffprobe reads it, or null for a still image or an unreadable file. */
    private static Long duration(File file) {
        try {
            Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getAbsolutePath()).redirectErrorStream(true).start();
            String seconds = new String(ffprobe.getInputStream().readAllBytes()).trim();
            return ffprobe.waitFor() == 0 ? Math.round(Double.parseDouble(seconds) * 1000) : null;
        } catch (IOException | NumberFormatException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
