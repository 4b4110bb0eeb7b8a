package tasks;

import app.slideshow.TaskRunner;

import com.makevideo.imageeditor.utils.UiThreadUtil;

/**
 * Takes the music picker's result (the picked file and the result Intent) from the background
 * executor to the UI thread, where TaskRunner 7 shows it and restarts the player. The int and
 * boolean the result handler passes (12, false) select nothing here.
 */
public final class AudioTask implements Runnable {
    public final Object activity;
    public final Object audioFile;
    public final Object data;

    public AudioTask(Object activity, Object audioFile, Object data, int code, boolean flag) {
        this.activity = activity;
        this.audioFile = audioFile;
        this.data = data;
    }

    @Override
    public final void run() {
        UiThreadUtil.post(new TaskRunner(this, 7));
    }
}
