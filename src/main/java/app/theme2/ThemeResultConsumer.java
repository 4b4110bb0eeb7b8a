/*
 * RxJava consumer for ThemeActivity. Mode 0 takes the loaded theme list and posts a
 * DispatchRunnable (kind 15) onto the recycler view so it runs on the UI thread. Any other mode
 * handles a failure: a retry toast, a dismiss of the progress dialog if it is showing and still
 * attached, and a log of the message. ThemeDownloadConsumer calls mode 1 when unpacking fails.
 */
package app.theme2;

import android.util.Log;
import android.widget.Toast;

import com.dravotor.moviemaker.theme.ThemeActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import tasks.DispatchRunnable;

public final class ThemeResultConsumer implements Consumer {
    public final ThemeActivity activity;

    public final int mode;

    public ThemeResultConsumer(ThemeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                List themes = (List) obj;
                activity.recyclerView.post(new DispatchRunnable(15, activity, themes));
                break;
            default:
                Throwable throwable = (Throwable) obj;

                Toast.makeText(activity, "Retry", Toast.LENGTH_LONG).show();

                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    // A null window token means the activity's window has been detached, and the
                    // dismiss is skipped.
                    if (activity.getWindow() != null && activity.getWindow().getDecorView().getWindowToken() != null) {
                        activity.progressDialog.dismiss();
                    }

                }
                Log.e("Error", "Error downloading file: " + throwable.getMessage());
                break;
        }

    }
}
