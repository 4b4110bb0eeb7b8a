/*
 * Runs once the mobile ads SDK reports initialization complete and, for every action code, starts
 * loading an interstitial ad for SlideshowMusicActivity with AdLoadCallback code 1. Code 0 first
 * also registers an ActivityLayoutListener with code 7 on the ad container's view tree.
 */
package app.slideshow.ui;

import app.handlers.AdLoadCallback;
import app.handlers.ActivityLayoutListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicActivity;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final int action;
    public final SlideshowMusicActivity activity;

    public AdInitListener(SlideshowMusicActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        SlideshowMusicActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // The layout listener is built around this listener, not the activity.
                activity.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this, 7));
                // load returns at once; the loaded ad or the failure arrives later through
                // AdLoadCallback.
                InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new AdLoadCallback(activity, 1));
                return;
            default:
                // The default path skips the layout listener and only loads.
                InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new AdLoadCallback(activity, 1));
                return;
        }
    }
}
