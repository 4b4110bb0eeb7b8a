/*
 * Once the mobile ads SDK reports that it has finished initializing, this requests an interstitial
 * ad for the stored dashboard activity and passes the load result to an AdLoadCallback built on
 * that same activity.
 */
package app.slideshow;

import app.handlers.AdLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dravotor.moviemaker.SlideshowDashboard;

public final class AdInitListener implements OnInitializationCompleteListener {

    public final int type;
    public final SlideshowDashboard activity;

    public AdInitListener(SlideshowDashboard activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

        SlideshowDashboard activity = this.activity;
        // Type 0 and every other type make the same load call with the same unit ID and callback
        // argument, so the value of type does not change the outcome here.
        switch (this.type) {
            case 0:
                InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new AdLoadCallback(activity, 2));
                break;
            default:
                InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new AdLoadCallback(activity, 2));
                break;
        }
    }
}
