// Stand-in for a library internal (under a made-up package) that BackgroundTask uses in two
// roles: the Play services API connection it holds (id 26) and a playback-progress callback
// (id 11), which only logs here.
package playback;

import android.util.Log;

public class SharedCallback {
    public Object connection;

    public void onProgress(int positionMs) {
        Log.d("SharedCallback", "progress " + positionMs);
    }
}
