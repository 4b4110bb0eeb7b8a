// Stand-in for an obfuscated Firebase measurement internal: the upload service whose start-up
// BackgroundTask id 14 runs (its components, the counts of components created and initialized,
// and the initialized flag).
package com.google.android.gms.measurement.internal;

import measurement.EventLogger;
import measurement.UploadConfig;
import measurement.UploadDatabase;
import measurement.UploadMonitor;
import measurement.UploadPreferences;
import measurement.UploadQueue;
import measurement.UploadReporter;
import measurement.UploadRunner;
import measurement.UploadScheduler;
import measurement.UploadSettings;

public class UploadService {
    public UploadMonitor monitor;
    public UploadDatabase database;
    public UploadSettings settings = new UploadSettings();
    public UploadPreferences preferences;
    public UploadQueue queue;
    public UploadScheduler scheduler;
    public UploadReporter reporter;
    public UploadRunner runner;
    public int componentsCreated;
    public int componentsInitialized;
    public boolean initialized;

    private final Worker worker = new Worker();
    private final UploadConfig config = new UploadConfig();
    private final EventLogger logger = new EventLogger();

    // Throws when a component has not been created yet.
    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public Worker worker() {
        return worker;
    }

    public UploadConfig config() {
        return config;
    }

    public EventLogger logger() {
        return logger;
    }

    // Starts the next upload; there is nothing to upload here.
    public void startNextUpload() {
    }

    public static class Worker {
        public void checkOnWorkerThread() {
        }
    }
}
