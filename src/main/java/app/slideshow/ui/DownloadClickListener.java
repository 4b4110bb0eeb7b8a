/*
 * Handles clicks in SlideshowMusicDownloadActivity by action code: 0 forwards to onBackPressed,
 * while 1 and any other code confirm the selected song. Confirming requires the file at songPath
 * to exist; it then returns path and title as a RESULT_OK intent and finishes, with no ad step. A
 * missing file shows a download Snackbar whose Retry listener gets code 2 or 3.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicDownloadActivity;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public final class DownloadClickListener implements View.OnClickListener {
    public final int action;
    public final SlideshowMusicDownloadActivity activity;

    public DownloadClickListener(SlideshowMusicDownloadActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                SlideshowMusicDownloadActivity slideshowMusicDownloadActivity = this.activity;
                // songPath must be non-null, since the File constructor throws
                // NullPointerException on null.
                if (new File(slideshowMusicDownloadActivity.songPath).exists()) {
                    Intent intent = new Intent();
                    intent.putExtra("audiopath", slideshowMusicDownloadActivity.songPath);
                    intent.putExtra("audioname", slideshowMusicDownloadActivity.songTitle);
                    // The path and title go under "audiopath" and "audioname".
                    slideshowMusicDownloadActivity.setResult(Activity.RESULT_OK, intent);
                    // The result is set before finish so the caller receives it.
                    slideshowMusicDownloadActivity.finish();
                    return;
                } else if (view.getContext() != null) {
                    Snackbar make = Snackbar.make(view, "Please try to download this music !", Snackbar.LENGTH_LONG);
                    // Retry only dismisses the Snackbar; clicking again re-checks the file.
                    make.setAction("Retry", new SnackbarRetryListener(make, 2));
                    make.show();
                    return;
                } else {
                    return;
                }
            default:
                // Same steps as code 1 apart from the retry code.
                SlideshowMusicDownloadActivity slideshowMusicDownloadActivity2 = this.activity;
                if (new File(slideshowMusicDownloadActivity2.songPath).exists()) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("audiopath", slideshowMusicDownloadActivity2.songPath);
                    intent2.putExtra("audioname", slideshowMusicDownloadActivity2.songTitle);
                    slideshowMusicDownloadActivity2.setResult(Activity.RESULT_OK, intent2);
                    slideshowMusicDownloadActivity2.finish();
                    return;
                } else if (view.getContext() != null) {
                    Snackbar make2 = Snackbar.make(view, "Please try to download this music !", Snackbar.LENGTH_LONG);
                    make2.setAction("Retry", new SnackbarRetryListener(make2, 3));
                    make2.show();
                    return;
                } else {
                    return;
                }
        }
    }
}
