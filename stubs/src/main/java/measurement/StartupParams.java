// Stand-in for a Firebase measurement internal (under a made-up package): start-up parameters,
// passed to a BackgroundTask constructor.
package measurement;

public class StartupParams {
}
