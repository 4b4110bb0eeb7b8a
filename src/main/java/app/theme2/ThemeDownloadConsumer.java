package app.theme2;

import android.app.Activity;
import android.content.Intent;

import com.dravotor.moviemaker.theme.ThemDownloadActivity;
import com.dravotor.moviemaker.theme.ThemeActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

import storage.FileUtils;

/**
 * On a finished download it unpacks the theme, removes the zip, closes the dialog and returns
 * category, filename and position to the caller; a theme that fails to unpack returns nothing.
 */
public final class ThemeDownloadConsumer implements Consumer {
    public final ThemeActivity activity;

    public final String category;

    public final String filename;

    public ThemeDownloadConsumer(ThemeActivity activity, String category, String filename) {
        this.activity = activity;
        this.category = category;
        this.filename = filename;
    }

    @Override
    public final void accept(Object obj) {
        String result = (String) obj;
        android.util.Log.e("result", "Download completed: " + result);

        try {
            android.util.Log.e("unzip", "unzip");
            ThemDownloadActivity.unzip(new File(activity.zipPath), new File(activity.themeDir));
        } catch (Exception e) {
            // A theme that fails to unpack is removed and goes the way of a failed download: the
            // retry toast, and no result.
            FileUtils.deleteFolder(new File(activity.themeDir));
            new File(activity.themeDir).delete();
            new ThemeResultConsumer(activity, 1).accept(e);
            return;
        }

        File file = new File(activity.themeDir);
        // The zip is kept unless the theme folder exists after unpacking.
        if (file.isDirectory()) {
            android.util.Log.e("outzip", "outzip" + file.getAbsolutePath());
            file = new File(activity.zipPath);
            if (file.exists()) {
                file.delete();
            }
        }

        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            if (activity.getWindow() != null && activity.getWindow().getDecorView().getWindowToken() != null) {
                activity.progressDialog.dismiss();
            }


        }
        Intent intent = new Intent();
        intent.putExtra("category", category);
        intent.putExtra("filename", filename);
        intent.putExtra("position", ThemeActivity.selectedPosition);
        // The extras carry the category and filename given at construction and the id of the
        // tapped theme.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
