// Stand-in for a Play services API-client internal (under a made-up package): connection
// callbacks whose failure handler BackgroundTask id 27 calls.
package connection;

import com.google.android.gms.common.ConnectionResult;

public class ConnectionCallbacks {
    public OnConnectionFailedListener handler;

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
