/*
 * Exposes two shared Scheduler instances, created once when the class loads, with arguments 0 and
 * 1.
 */
package com.dravotor.moviemaker.taskscheduler;

public abstract class TaskSchedulers {
    public static final Scheduler BACKGROUND;
    public static final Scheduler FOREGROUND;

    static {
        FOREGROUND = new Scheduler(0);
        BACKGROUND = new Scheduler(1);
    }
}
