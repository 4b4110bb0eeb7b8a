// Stand-in for a Firebase measurement internal (under a made-up package): the session tracker with
// its timer; update(..) records nothing here.
package measurement;

public class SessionTracker {
    public Object timer = new SessionTimer();

    public void update(long elapsedMillis, boolean force, boolean fromForeground) {
    }
}
