// Stand-in for a Firebase measurement internal (under a made-up package): the flags BackgroundTask
// ids 13-14 read.
package measurement;

public final class MeasurementFlags {
    public static final Flag TRIGGER_URI_MAX_AGE = new Flag(0L);
    public static final Flag UPDATE_SESSION_FIRST = new Flag(Boolean.FALSE);

    private MeasurementFlags() {
    }
}
