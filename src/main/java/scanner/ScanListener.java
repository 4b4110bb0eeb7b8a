package scanner;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the content uri the media scanner gave a saved file.
 */
public final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.e("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
