/*
 * Global-layout callback that starts ThemeActivity's banner ad at most once. Both modes claim the
 * shared bannerClaimed flag with an atomic getAndSet(true), so only the first pass that reaches
 * the claim calls loadBannerAd. Mode 0 also requires the consent manager to allow ad requests.
 */
package app.theme2;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.dravotor.moviemaker.theme.ThemeActivity;


public final class ThemeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ThemeActivity activity;

    public final int mode;

    public ThemeLayoutListener(ThemeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {

        switch (mode) {
            case 0:
                // Consent is checked first, so the flag stays clear while consent blocks ads and a
                // later pass loads the banner.
                if (activity.consentHelper.consentManager.canRequestAds() && !activity.bannerClaimed.getAndSet(true)) {
                    activity.loadBannerAd();
                }
                break;
            default:
                // This mode claims the flag on its first pass without any consent check, and every
                // later pass sees it set and returns.
                if (!activity.bannerClaimed.getAndSet(true)) {
                    Log.e("BannerAds", "BannerAds");
                    activity.loadBannerAd();
                }
                break;
        }
    }
}
