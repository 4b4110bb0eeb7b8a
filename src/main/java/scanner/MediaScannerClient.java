package scanner;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Asks the media scanner to index one saved file: once the connection is up it scans path with
 * mimeType, and when the scan completes it tells listener and disconnects. The fields are set
 * before connection.connect() is called.
 */
public final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public String path;
    public String mimeType;
    public MediaScannerConnection.OnScanCompletedListener listener;
    public MediaScannerConnection connection;

    @Override
    public void onMediaScannerConnected() {
        this.connection.scanFile(this.path, this.mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (this.listener != null) {
            this.listener.onScanCompleted(path, uri);
        }
        this.connection.disconnect();
    }
}
