// Stand-in for the vendored task-scheduler library's runner (BackgroundTask id 22): execute() runs
// its task.
package com.dravotor.moviemaker.taskscheduler;

public class TaskRunner {
    public Runnable task;

    public void execute() {
        if (task != null) {
            task.run();
        }
    }
}
