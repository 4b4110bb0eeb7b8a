// Stand-in for a Firebase measurement internal (under a made-up package): a session timer; cancel()
// stops it (none runs here).
package measurement;

public class SessionTimer {
    public void cancel() {
    }
}
