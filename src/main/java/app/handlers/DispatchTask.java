package app.handlers;

import android.content.DialogInterface;

import java.io.File;

/**
 * A My Videos row delete that DeleteConfirmListener 2 confirmed, handed to BackgroundTask 7: the
 * video file and its path, the confirming listener (whose own target is the row's
 * VideoItemClickListener) and the dialog to close afterwards.
 */
public final class DispatchTask implements Runnable {
    public final File videoFile;
    public final String videoPath;
    public final DeleteConfirmListener confirmListener;
    public final DialogInterface dialog;

    public DispatchTask(File videoFile, String videoPath, DeleteConfirmListener confirmListener, DialogInterface dialog) {
        this.videoFile = videoFile;
        this.videoPath = videoPath;
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        new BackgroundTask(this, 7).run();
    }
}
