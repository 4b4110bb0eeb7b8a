package com.dravotor.moviemaker.taskscheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs Runnables in order in one place: kind 0 posts them to the main thread, any other kind hands
 * them to one background thread (named "task-scheduler-N", stopped after 30 s idle). cancel drops
 * a task that has not started yet; a running one finishes.
 */
public final class Scheduler {
    private static final AtomicInteger threadCount = new AtomicInteger(1);

    public final Handler mainHandler;
    public final ThreadPoolExecutor executor;

    public Scheduler(int kind) {
        if (kind == 0) {
            this.mainHandler = new Handler(Looper.getMainLooper());
            this.executor = null;
        } else {
            this.mainHandler = null;
            this.executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable runnable) {
                            Thread thread = new Thread(runnable, "task-scheduler-" + threadCount.getAndIncrement());
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
            this.executor.allowCoreThreadTimeOut(true);
        }
    }

    public void execute(Runnable task) {
        if (mainHandler != null) {
            mainHandler.post(task);
        } else {
            executor.execute(task);
        }
    }

    public void cancel(Runnable task) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(task);
        } else {
            executor.remove(task);
        }
    }
}
