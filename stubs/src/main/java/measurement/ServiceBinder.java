// Stand-in for a Firebase measurement internal (under a made-up package): the service binder of
// BackgroundTask ids 13 and 15, with its parts and null checks.
package measurement;

public class ServiceBinder {
    public EventBuilder eventBuilder;
    public ServiceHolder serviceHolder;
    public EventLogger logger;
    public UploadConfig config = new UploadConfig();

    public static void checkBuilder(EventBuilder builder) {
        check(builder);
    }

    public static void checkHolder(ServiceHolder holder) {
        check(holder);
    }

    public static void checkLogger(EventLogger logger) {
        check(logger);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
