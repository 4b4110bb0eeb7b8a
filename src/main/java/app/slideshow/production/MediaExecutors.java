package app.slideshow.production;

import com.dravotor.moviemaker.taskscheduler.TaskSchedulers;

import java.util.concurrent.Executor;

/**
 * The editor's background executor: the app's one background thread (TaskSchedulers.BACKGROUND),
 * so the list setup, the transition re-apply and the music load run in the order they are
 * handed in.
 */
public final class MediaExecutors {
    public static final Executor executor = TaskSchedulers.BACKGROUND.executor;

    private MediaExecutors() {
    }
}
