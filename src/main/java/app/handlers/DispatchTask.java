package app.handlers;

import android.content.DialogInterface;

import java.io.File;

/**
 * A My Videos row delete that DeleteConfirmListener 2 confirmed, handed to BackgroundTask 7: the
 * video file (source) and its path (tag), the confirming listener (target, whose own target is the
 * row's VideoItemClickListener) and the dialog to close afterwards (payload).
 */
public final class DispatchTask implements Runnable {
    public final File source;
    public final String tag;
    public final DeleteConfirmListener target;
    public final DialogInterface payload;

    public DispatchTask(File source, String tag, DeleteConfirmListener target, DialogInterface payload) {
        this.source = source;
        this.tag = tag;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        new BackgroundTask(this, 7).run();
    }
}
