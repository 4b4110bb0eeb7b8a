// Stand-in for an obfuscated Firebase measurement internal: the upload service whose start-up
// BackgroundTask id 14 runs (its components in x f b v n u m j, counts E and F, started flag z).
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

public class b {
    public UploadMonitor x;
    public UploadDatabase f;
    public UploadSettings b = new UploadSettings();
    public UploadPreferences v;
    public UploadQueue n;
    public UploadScheduler u;
    public UploadReporter m;
    public UploadRunner j;
    public int E;
    public int F;
    public boolean z;

    private final Worker worker = new Worker();
    private final UploadConfig config = new UploadConfig();
    private final EventLogger logger = new EventLogger();

    // Throws when a component has not been created yet.
    public static void h(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public Worker zzl() {
        return worker;
    }

    public UploadConfig K() {
        return config;
    }

    public EventLogger zzj() {
        return logger;
    }

    // Starts the next upload; there is nothing to upload here.
    public void z() {
    }

    public static class Worker {
        public void checkOnWorkerThread() {
        }
    }
}
