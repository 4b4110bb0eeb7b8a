/*
 * Downloads the URL passed in as input "imageUrl" into a fixed file in the app data directory and
 * reports that file's path as output "imagePath". doWork streams the response in 1 KB chunks and
 * logs progress along the way. It then opens a media scanner connection for the saved file and
 * returns success without waiting for the scan. A missing URL, or any exception while connecting,
 * reading or writing, gives a failure result instead.
 */
package com.dravotor.moviemaker.services;

import scanner.MediaScannerClient;
import scanner.ScanListener;
import storage.FileUtils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadWorker extends Worker {
    public final Context mContext;

    public ImageDownloadWorker(@NonNull final Context context, @NonNull final WorkerParameters params) {
        super(context, params);
        mContext = context;
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        final String imageUrl = getInputData().getString("imageUrl");

        if (imageUrl != null) {
            try {
                Log.e("DOWNLOAD URL", "=" + imageUrl);
                // The file name never changes, so each run replaces the previous download;
                // FileOutputStream truncates a file that already exists.
                final String outputPath = FileUtils.getDataDir(mContext) + "/ImageDownload_.mp3";
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setDoInput(true);
                connection.connect();
                // The content length is used only for the logged percentage. For example, 4096 of
                // 8192 bytes logs 50; with no length (-1) it logs 0.
                int fileLength = connection.getContentLength();
                InputStream input = connection.getInputStream();
                input = new BufferedInputStream(input, 8192);
                final OutputStream output = new FileOutputStream(new File(outputPath));

                byte[] data = new byte[1024];
                // total is a long, so total * 100 stays exact beyond the int range; with an int,
                // files over about 21 MB would overflow the percentage.
                long total = 0;
                int count;
                // read returns -1 only at end of stream, and a chunk can be shorter than 1024
                // bytes, so only the first count bytes are written each time.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    Log.e("", "=" + (fileLength > 0 ? (int) (total * 100 / fileLength) : 0));
                    output.write(data, 0, count);
                }

                // The output is flushed and closed before the path is reported and scanned, so
                // both see the whole file.
                output.flush();
                output.close();
                input.close();

                Log.e("ImageDownloadWorker", "Image downloaded and saved: " + outputPath);
                // Work that follows this one can read the saved file's location under the key
                // "imagePath".
                Data outputData = new Data.Builder().putString("imagePath", outputPath).build();
                // Let the media scanner index the saved file
                ScanListener scanListener = new ScanListener();
                MediaScannerClient scanner = new MediaScannerClient();
                scanner.path = outputPath;
                scanner.mimeType = "";
                scanner.listener = scanListener;
                (scanner.connection = new MediaScannerConnection(mContext, scanner)).connect();
                return ListenableWorker.Result.success(outputData);
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("ImageDownloadWorker", "Error downloading image: " + e.getMessage());
                return ListenableWorker.Result.failure();
            }
        } else {
            // If URL is null, fail the Worker
            return ListenableWorker.Result.failure();
        }
    }
}
