// Stand-in for a Firebase measurement internal (under a made-up package) that holds the lifecycle
// monitor in target (measurement.BackgroundEvent.holder, BackgroundTask id 13). It is not the
// app's dialog or consent ConvertHolder, which live in other packages.
package convert;

public class ConvertHolder {
    public Object target;
}
