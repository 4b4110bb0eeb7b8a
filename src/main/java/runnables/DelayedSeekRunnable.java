package runnables;

import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

/**
 * One step of the editor's preview playback, posted on the activity's mainHandler: it shows the
 * frame at position and, while the preview plays, posts the next step STEP_MS later. At the end
 * of the slideshow the preview stops and rewinds to 0. stopPreview drops a pending step. kind is
 * 2, the only one built.
 */
public final class DelayedSeekRunnable implements Runnable {
    public static final long STEP_MS = 40L;

    public final SlideshowProductionActivity activity;
    public final long position;
    public final int kind;

    public DelayedSeekRunnable(SlideshowProductionActivity activity, long position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isPreviewing) {
            return;
        }
        if (position >= activity.totalDuration) {
            activity.stopPreview();
            activity.seekTo(0L);
            return;
        }
        activity.seekTo(position);
        activity.mainHandler.postDelayed(new DelayedSeekRunnable(activity, position + STEP_MS, kind), STEP_MS);
    }
}
