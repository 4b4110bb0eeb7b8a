package tasks;

/**
 * One ffmpeg progress report of the export: the subscriber that got it (production.ProgressSubscriber)
 * and the time reached in the output, in microseconds. TaskRunner 9 / 10 turn it into the bar's
 * percentage on the UI thread.
 */
public final class ProgressUpdate {
    public final Object holder;
    public final long elapsedTime;

    public ProgressUpdate(Object holder, long elapsedTime) {
        this.holder = holder;
        this.elapsedTime = elapsedTime;
    }
}
