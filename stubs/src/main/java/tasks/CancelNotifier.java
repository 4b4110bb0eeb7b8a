// Stand-in for a Play services Tasks internal (under a made-up package): notifies a cancel
// listener under its lock (BackgroundTask id 16).
package tasks;

public class CancelNotifier {
    public final Object lock = new Object();
    public Object listener;
}
