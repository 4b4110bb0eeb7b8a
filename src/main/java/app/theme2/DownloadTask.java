/*
 * Callable whose mode picks the work to run. Modes 0 and 1 stream the activity's downloadUrl into
 * the file at zipPath through a Firebase Performance–instrumented HttpURLConnection, post a
 * ProgressUpdater for each chunk read, and return the payload id. They return null when the URL is
 * null or any step throws. Mode 0 works on ThemDownloadActivity and mode 1 on ThemeActivity;
 * otherwise the two differ only in the ProgressUpdater kind. The remaining modes pass target and
 * payload to static Firebase methods and return their results.
 */
package app.theme2;

import android.util.Log;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.makevideo.imageeditor.utils.UiThreadUtil;
import com.dravotor.moviemaker.theme.ThemDownloadActivity;
import com.dravotor.moviemaker.theme.ThemeActivity;

import decor.ProgressUpdater;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadTask implements Callable {
    /**
     * The activity or Firebase object that the chosen mode casts and works on.
     */
    public final Object target;

    /**
     * The theme id for the download modes, or the argument for the forwarding modes.
     */
    public final Object payload;

    public final int mode;

    public DownloadTask(int mode, Object target, Object payload) {
        this.mode = mode;

        this.target = target;

        this.payload = payload;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                // The id is only logged and returned. The URL and the target file come from the
                // activity's fields, so those fields must be set before the task is called.
                String id = (String) payload;
                ThemDownloadActivity activity = (ThemDownloadActivity) target;
                if (activity.downloadUrl != null) {
                    try {
                        Log.e("DOWNLOAD URL", "=" + activity.downloadUrl);

                        URL url = new URL(activity.downloadUrl);

                        // instrument wraps the connection so Firebase Performance records the
                        // request. A URL whose scheme does not give an HttpURLConnection fails the
                        // cast below and ends in the catch, returning null.
                        URLConnection urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection());

                        HttpURLConnection connection = (HttpURLConnection) urlConnection;

                        connection.setDoInput(true);

                        connection.connect();

                        // getContentLength returns -1 when the server sends no length; the logged
                        // percent then stays 0.
                        int lengthOfFile = connection.getContentLength();

                        // The body is read from the same connection that supplied the content
                        // length.
                        InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);

                        File zipFile = new File(activity.zipPath);

                        // FileOutputStream creates the file at zipPath or truncates it, so any
                        // earlier partial download is overwritten.
                        OutputStream output = new FileOutputStream(zipFile);

                        // Each read returns at most 1024 bytes, so a 2,097,152-byte body posts at
                        // least 2048 progress updates.
                        byte buffer[] = new byte[1024];

                        long total = 0L;
                        while (true) {
                            int count = input.read(buffer);
                            // read returns -1 only at end of stream. The file is flushed and
                            // closed before the id is returned, so anything that reads zipPath
                            // after the result sees every byte.
                            if (count == -1) {
                                output.flush();
                                output.close();
                                input.close();

                                // The text view must be changed on the main thread, because call()
                                // runs wherever the caller scheduled it.
                                activity.runOnUiThread(() -> activity.progressText.setText("Successfully"));

                                android.util.Log.e("ImageDownloadWorker", "Image downloaded and saved: " + id);


                                return id;
                            }

                            total += count;

                            // The percent is computed in long so the multiply cannot overflow:
                            // 30,000,000 bytes times 100 is past int range; 512 of 2048 bytes logs
                            // 25. With no length (-1) it logs 0.
                            Log.e("", "=" + (lengthOfFile > 0 ? (int) (total * 100L / lengthOfFile) : 0));
                            // The posted total already counts this chunk, although the chunk is
                            // written only after the post.
                            com.makevideo.imageeditor.utils.UiThreadUtil.post(new ProgressUpdater(activity, total, lengthOfFile, 1));

                            output.write(buffer, 0, count);
                        }
                    } catch (Exception e) {
                        // Any failure, such as a bad URL, a refused connection or a write error,
                        // falls through to the null return.
                        e.printStackTrace();

                        android.util.Log.e("ImageDownloadWorker", "Error downloading image: " + e.getMessage());
                    }
                }

                // A null downloadUrl also ends here, without any network call.
                return null;
            case 1:
                String themeId = (String) payload;
                ThemeActivity themeActivity = (ThemeActivity) target;
                // The same steps as mode 0, against ThemeActivity's fields and with
                // ProgressUpdater kind 2.
                if (themeActivity.downloadUrl != null) {
                    try {
                        Log.e("DOWNLOAD URL", "=" + themeActivity.downloadUrl);

                        URL url = new URL(themeActivity.downloadUrl);

                        URLConnection urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection());

                        HttpURLConnection connection = (HttpURLConnection) urlConnection;

                        connection.setDoInput(true);

                        connection.connect();

                        int lengthOfFile = connection.getContentLength();

                        InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);

                        File zipFile = new File(themeActivity.zipPath);

                        OutputStream output = new FileOutputStream(zipFile);

                        byte buffer[] = new byte[1024];

                        long total = 0L;
                        while (true) {
                            int count = input.read(buffer);
                            if (count == -1) {
                                output.flush();
                                output.close();
                                input.close();

                                themeActivity.runOnUiThread(() -> themeActivity.progressText.setText("Successfully"));

                                android.util.Log.e("ImageDownloadWorker", "Image downloaded and saved: " + themeId);


                                return themeId;
                            }

                            total += count;

                            Log.e("", "=" + (lengthOfFile > 0 ? (int) (total * 100L / lengthOfFile) : 0));
                            UiThreadUtil.post(new ProgressUpdater(themeActivity, total, lengthOfFile, 2));

                            output.write(buffer, 0, count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        android.util.Log.e("ImageDownloadWorker", "Error downloading image: " + e.getMessage());
                    }
                }

                return null;
            case 2:
                // These modes return the called method's result unchanged. A payload of the wrong
                // type makes the cast throw out of call().
                return UserMetadata.a((UserMetadata) target, (List) payload);
            case 3:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) target, (FirebaseRemoteConfigSettings) payload);
            default:
                return ConfigCacheClient.b((ConfigCacheClient) target, (ConfigContainer) payload);
        }
    }
}
