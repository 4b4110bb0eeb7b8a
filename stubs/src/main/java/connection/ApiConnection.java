// Stand-in for a Play services API-client internal (under a made-up package): a connection to a
// Play services API, with its client (BackgroundTask ids 25-26); there is no service to reach here.
package connection;

import client.ApiClient;

public class ApiConnection {
    public ApiClient client;

    public void reconnect() {
    }
}
