/*
 * Runs when the Mobile Ads SDK reports that initialization is done, and registers a global layout
 * listener on the activity's banner container, so the banner load waits for that container's next
 * layout pass. The mode picks the activity type: 0 is StatusPlayer, 1 is SlideshowReorderActivity,
 * 2 is SlideshowPhotosActivity, and any other value is SlideshowMusicDownloadActivity. Each maps
 * to the odd ActivityLayoutListener mode that unwraps this listener's activity. The initialization
 * status argument is not read.
 */
package app.handlers;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dravotor.moviemaker.mymovie.StatusPlayer;
import com.dravotor.moviemaker.reorder.SlideshowReorderActivity;
import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicDownloadActivity;

public final class BannerInitListener implements OnInitializationCompleteListener {

    public final int mode;
    public final AppCompatActivity activity;

    public BannerInitListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.mode) {
            case 0:
                ((StatusPlayer) this.activity).adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this, 1));
                return;
            case 1:
                ((SlideshowReorderActivity) this.activity).bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this, 3));
                return;
            case 2:
                ((SlideshowPhotosActivity) this.activity).adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this, 5));
                return;
            // Every mode above 2, and every negative one, lands here. An activity of another type
            // throws ClassCastException on the cast.
            default:
                ((SlideshowMusicDownloadActivity) this.activity).adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this, 9));
                return;
        }
    }
}
