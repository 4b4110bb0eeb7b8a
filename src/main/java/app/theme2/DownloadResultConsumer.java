/*
 * RxJava consumer for the theme download screen, with three roles chosen by mode. Mode 0 takes the
 * loaded theme list and posts a DispatchRunnable (kind 14) onto the recycler view. Mode 1 takes
 * the id of a finished download, unpacks the zip into themeDir, deletes the zip once the folder
 * exists, closes the progress dialog and rebinds the adapter. Any other mode handles a failure
 * with a retry toast and a dialog dismiss. Mode 1 routes an unpack failure into that failure path
 * itself.
 */
package app.theme2;

import android.widget.Toast;

import com.dravotor.moviemaker.theme.ThemDownloadActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;

import storage.FileUtils;
import tasks.DispatchRunnable;

public final class DownloadResultConsumer implements Consumer {
    public final ThemDownloadActivity activity;

    public final int mode;

    public DownloadResultConsumer(ThemDownloadActivity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                List themes = (List) obj;
                // Posting to the view runs the runnable on the UI thread after this consumer
                // returns.
                activity.recyclerView.post(new DispatchRunnable(14, activity, themes));
                break;
            case 1:
                // The string is the id that DownloadTask returns on success; here it is only
                // logged.
                String result = (String) obj;
                android.util.Log.e("result", "Download completed: " + result);

                try {
                    android.util.Log.e("unzip", "unzip");
                    ThemDownloadActivity.unzip(new File(activity.zipPath), new File(activity.themeDir));
                } catch (Exception e) {
                    // A theme that fails to unpack is removed and goes the way of a failed
                    // download, so its row still offers the download.
                    FileUtils.deleteFolder(new File(activity.themeDir));
                    new File(activity.themeDir).delete();
                    new DownloadResultConsumer(activity, 2).accept(e);
                    return;
                }

                File file = new File(activity.themeDir);
                // The zip is deleted only when themeDir is a directory after unpacking; otherwise
                // it stays on disk.
                if (file.isDirectory()) {
                    android.util.Log.e("outzip", "outzip" + file.getAbsolutePath());
                    file = new File(activity.zipPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    // Dismiss only while the activity's window still has a token, so no dismiss
                    // runs against a window that has already been detached.
                    if (activity.getWindow() != null && activity.getWindow().getDecorView().getWindowToken() != null) {
                        activity.progressDialog.dismiss();
                    }


                }
                // Rebinding every row lets each row re-check the disk and update its download
                // button.
                activity.themeAdapter.notifyDataSetChanged();
                break;
            default:
                // Mode 1 passes its unzip exception here, so the cast needs a Throwable.
                Throwable throwable = (Throwable) obj;

                Toast.makeText(activity, "Retry", Toast.LENGTH_LONG).show();
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    if (activity.getWindow() != null && activity.getWindow().getDecorView().getWindowToken() != null) {
                        activity.progressDialog.dismiss();
                    }


                }
                android.util.Log.e("Error", "Error downloading file: " + throwable.getMessage());
        }

    }
}
