// Stand-in for a Firebase measurement internal (under a made-up package): an app-backgrounded event
// with its monitor holder and times (BackgroundTask id 13).
package measurement;

public class BackgroundEvent {
    public MonitorHolder holder;
    public long elapsedMillis;
    public long timestampMillis;
}
