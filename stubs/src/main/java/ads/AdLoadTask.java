// Stand-in for a Google Mobile Ads internal (under a made-up package): an ad-load task whose
// loader holds the ad-event listener (BackgroundTask id 18).
package ads;

import com.google.android.gms.ads.internal.client.AdEventListener;

public class AdLoadTask {
    public Loader adLoader = new Loader();

    public static class Loader {
        public AdEventListener listener;
    }
}
