package com.dravotor.moviemaker.taskscheduler;

/**
 * The app's task entry points: execute runs a task on the background scheduler, schedule queues
 * it on the main thread after the current UI work, cancel drops a task that has not started on
 * either.
 */
public final class TaskScheduler {

    private TaskScheduler() {
    }

    public static void execute(Runnable task) {
        TaskSchedulers.BACKGROUND.execute(task);
    }

    public static void schedule(Runnable task) {
        TaskSchedulers.FOREGROUND.execute(task);
    }

    public static void cancel(Runnable task) {
        TaskSchedulers.BACKGROUND.cancel(task);
        TaskSchedulers.FOREGROUND.cancel(task);
    }
}
