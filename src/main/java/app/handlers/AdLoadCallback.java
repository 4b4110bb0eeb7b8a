package app.handlers;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dravotor.moviemaker.SlideshowDashboard;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicActivity;

/**
 * Result of an interstitial load: the ad goes into the screen's interstitialAd field, mode 1 the
 * music picker, any other mode (built with 2) the dashboard. A failed load leaves the field null,
 * so the screen shows no interstitial.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final int mode;

    public AdLoadCallback(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        setInterstitialAd(interstitialAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("InterstitialAd", "" + loadAdError.getMessage());
        setInterstitialAd(null);
    }

    private void setInterstitialAd(InterstitialAd interstitialAd) {
        switch (this.mode) {
            case 1:
                ((SlideshowMusicActivity) this.activity).interstitialAd = interstitialAd;
                return;
            default:
                ((SlideshowDashboard) this.activity).interstitialAd = interstitialAd;
                return;
        }
    }
}
