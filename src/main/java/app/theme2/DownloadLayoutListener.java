/*
 * Global-layout callback that starts the download screen's banner ad at most once. Every listener
 * shares the activity's bannerClaimed flag, which getAndSet(true) claims atomically, so only the
 * first pass that reaches it calls loadBannerAd. Mode 0 also waits until the consent manager
 * allows ad requests; any other mode skips that check.
 */
package app.theme2;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.dravotor.moviemaker.theme.ThemDownloadActivity;


public final class DownloadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final ThemDownloadActivity activity;

    public DownloadLayoutListener(ThemDownloadActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0:
                // Consent is checked first, so the flag stays clear while consent forbids ads and a
                // later layout pass retries.
                if (activity.consentHelper.consentManager.canRequestAds() && !activity.bannerClaimed.getAndSet(true)) {
                    activity.loadBannerAd();

                }
                break;
            default:
                // Here the first layout pass claims the flag whatever consent says, and every
                // later pass, in either mode, finds it set and does nothing.
                if (!activity.bannerClaimed.getAndSet(true)) {
                    Log.e("BannerAds", "BannerAds");
                    activity.loadBannerAd();
                }
                break;
        }
    }
}
