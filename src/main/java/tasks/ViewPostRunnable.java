package tasks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.handlers.BackgroundTask;

import com.dravotor.moviemaker.mymovie.OfficeListedMovie;

/**
 * A job posted to the main thread, chosen by mode. Mode 1 (OfficeListedMovie, its "Deleting
 * Video...." dialog): when the system has deleted a video, the dialog closes, the list reloads
 * and BackgroundTask 3 shows "Video Deleted Successfully". Any other mode, built with 24 and the
 * tapped view: a music download found no network, so the "No Internet Connection" toast shows.
 * longToast picks Toast.LENGTH_LONG over LENGTH_SHORT.
 */
public final class ViewPostRunnable implements Runnable {
    public final Object activity;
    public final Object target;
    public final int mode;
    public final boolean longToast;

    public ViewPostRunnable(Object activity, Object target, int mode, boolean longToast) {
        this.activity = activity;
        this.target = target;
        this.mode = mode;
        this.longToast = longToast;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 1:
                OfficeListedMovie movie = (OfficeListedMovie) this.activity;
                // The screen may have closed during the delay; its dialog window is gone then.
                if (movie.isFinishing() || movie.isDestroyed()) {
                    return;
                }
                Dialog dialog = (Dialog) this.target;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                movie.refreshList();
                new BackgroundTask(this, 3).run();
                return;
            default:
                View view = (View) this.target;
                Toast.makeText(view.getContext(), "No Internet Connection",
                        this.longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
