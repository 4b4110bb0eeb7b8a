// Stand-in for a Play services API-client internal (under a made-up package): the API manager,
// passed to a BackgroundTask constructor.
package connection;

public class ApiManager {
}
