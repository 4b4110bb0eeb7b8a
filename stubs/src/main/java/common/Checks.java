// Stand-in for a Play services internal (under a made-up package): the null check BackgroundTask
// id 14 uses.
package common;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
