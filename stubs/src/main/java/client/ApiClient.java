// Stand-in for a Play services API-client internal (under a made-up package): a client that can
// be disconnected with a reason (BackgroundTask id 26).
package client;

public interface ApiClient {
    void disconnect(String reason);
}
