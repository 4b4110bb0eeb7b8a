// Stand-in for Google Mobile Ads' InterstitialAd: loads never fill, so the callback always gets
// a "no fill" failure, posted to the main thread, and no ad object is ever made.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 3;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        if (callback != null) {
            LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
        }
    }

    public void show(Activity activity) {
    }
}
