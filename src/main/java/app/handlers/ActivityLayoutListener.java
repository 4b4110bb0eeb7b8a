/*
 * Starts a banner ad load when a view tree finishes a layout pass, for one of five activities. The
 * mode picks both the activity type and where it comes from. Even modes are given the activity
 * itself and first ask its consent manager whether ads may be requested. Odd modes and the default
 * take the activity from a wrapping init listener and skip that check. BannerInitListener attaches
 * modes 1, 3, 5 and 9 once ad SDK initialization completes. Both modes for one activity use the
 * same atomic flag, so whichever reaches the flag first loads the banner.
 */
package app.handlers;

import android.util.Log;
import android.view.ViewTreeObserver;

import app.slideshow.ui.AdInitListener;

import com.dravotor.moviemaker.mymovie.StatusPlayer;
import com.dravotor.moviemaker.reorder.SlideshowReorderActivity;
import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicActivity;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicDownloadActivity;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Modes 0 to 8 each have their own branch. Any other value, including the 9 that
     * BannerInitListener passes, takes the default SlideshowMusicDownloadActivity path.
     */
    public final int mode;
    /**
     * This is the activity itself in even modes, or the BannerInitListener or AdInitListener
     * holding it in odd modes and the default. Its runtime type must match the mode or the cast
     * throws.
     */
    public final Object target;

    public ActivityLayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // In every mode, getAndSet(true) on the activity's busy or isLoading flag lets only the
        // first layout callback that finds ads allowed load the banner. Later layouts return at
        // once.
        switch (this.mode) {
            case 0:
                StatusPlayer player = (StatusPlayer) this.target;
                // Consent is checked before the flag is claimed, so a layout before consent leaves
                // the banner to a later layout of either mode of this activity.
                if (player.consentHelper.consentManager.canRequestAds() && !player.busy.getAndSet(true)) {
                    player.loadBannerAd();
                    return;
                }
                return;
            case 1:
                // The target must be a BannerInitListener whose activity matches this mode. A
                // mismatched mode and target throws ClassCastException.
                StatusPlayer player2 = (StatusPlayer) ((BannerInitListener) this.target).activity;
                // Only BannerInitListener mode 0 attaches mode 1, and PlayerAdsCallback registers
                // that listener only after canRequestAds returned true. That is why consent is not
                // checked again here.
                if (!player2.busy.getAndSet(true)) {
                    Log.e("BannerAds", "BannerAds");
                    player2.loadBannerAd();
                    return;
                }
                return;
            // Modes 2 and 3 share SlideshowReorderActivity's busy flag.
            case 2:
                SlideshowReorderActivity reorderActivity = (SlideshowReorderActivity) this.target;
                if (reorderActivity.helper.consentManager.canRequestAds() && !reorderActivity.busy.getAndSet(true)) {
                    reorderActivity.loadBannerAd();
                    return;
                }
                return;
            case 3:
                SlideshowReorderActivity reorderActivity2 = (SlideshowReorderActivity) ((BannerInitListener) this.target).activity;
                if (!reorderActivity2.busy.getAndSet(true)) {
                    Log.e("BannerAds", "BannerAds");
                    reorderActivity2.loadBannerAd();
                    return;
                }
                return;
            // Modes 4 and 5 share SlideshowPhotosActivity's isLoading flag rather than a busy
            // flag.
            case 4:
                SlideshowPhotosActivity photosActivity = (SlideshowPhotosActivity) this.target;
                if (photosActivity.adLoader.consentManager.canRequestAds() && !photosActivity.isLoading.getAndSet(true)) {
                    photosActivity.loadBannerAd();
                    return;
                }
                return;
            case 5:
                SlideshowPhotosActivity photosActivity2 = (SlideshowPhotosActivity) ((BannerInitListener) this.target).activity;
                if (!photosActivity2.isLoading.getAndSet(true)) {
                    Log.e("BannerAds", "BannerAds");
                    photosActivity2.loadBannerAd();
                    return;
                }
                return;
            // Modes 6 and 7 share SlideshowMusicActivity's isLoading flag.
            case 6:
                SlideshowMusicActivity musicActivity = (SlideshowMusicActivity) this.target;
                if (musicActivity.consentForm.consentManager.canRequestAds() && !musicActivity.isLoading.getAndSet(true)) {
                    musicActivity.loadBannerAd();
                    return;
                }
                return;
            case 7:
                // Mode 7 expects app.slideshow.ui.AdInitListener, not BannerInitListener, and reads
                // its activity without a cast.
                SlideshowMusicActivity musicActivity2 = ((AdInitListener) this.target).activity;
                if (!musicActivity2.isLoading.getAndSet(true)) {
                    Log.e("BannerAds", "BannerAds");
                    musicActivity2.loadBannerAd();
                    return;
                }
                return;
            // Mode 8 and the default share SlideshowMusicDownloadActivity's isLoading flag.
            case 8:
                SlideshowMusicDownloadActivity downloadActivity = (SlideshowMusicDownloadActivity) this.target;
                if (downloadActivity.consentForm.consentManager.canRequestAds() && !downloadActivity.isLoading.getAndSet(true)) {
                    downloadActivity.loadBannerAd();
                    return;
                }
                return;
            default:
                SlideshowMusicDownloadActivity downloadActivity2 = (SlideshowMusicDownloadActivity) ((BannerInitListener) this.target).activity;
                if (!downloadActivity2.isLoading.getAndSet(true)) {
                    Log.e("BannerAds", "BannerAds");
                    downloadActivity2.loadBannerAd();
                    return;
                }
                return;
        }
    }
}
