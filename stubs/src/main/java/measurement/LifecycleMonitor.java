// Stand-in for a Firebase measurement internal (under a made-up package): the app lifecycle monitor
// that BackgroundTask id 13 tells about going to the background.
package measurement;

public class LifecycleMonitor {
    public boolean inBackground;
    public Object binder;
    public SessionTracker sessionTracker = new SessionTracker();

    private final EventLogger logger = new EventLogger();
    private final UploadPreferences preferences = new UploadPreferences(null);

    public void checkOnWorkerThread() {
    }

    public EventLogger logger() {
        return logger;
    }

    public UploadPreferences getPreferences() {
        return preferences;
    }
}
