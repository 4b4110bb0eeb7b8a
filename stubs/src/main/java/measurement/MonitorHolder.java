// Stand-in for a Firebase measurement internal (under a made-up package) that holds the lifecycle
// monitor in target (measurement.BackgroundEvent.holder, BackgroundTask id 13).
package measurement;

public class MonitorHolder {
    public Object target;
}
