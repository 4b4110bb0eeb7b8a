package com.dravotor.moviemaker.taskscheduler;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class TaskSchedulers {
    public static final Scheduler BACKGROUND;
    public static final Scheduler FOREGROUND;

    static {
        new AtomicInteger(1);
        // Both shared schedulers are created once, when the class loads.
        FOREGROUND = new Scheduler(0);
        BACKGROUND = new Scheduler(1);
    }
}
