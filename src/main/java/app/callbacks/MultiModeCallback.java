package app.callbacks;

import android.app.Activity;
import android.util.Log;

import app.handlers.BannerInitListener;
import app.iter.ConsentHelper;
import app.slideshow.ResultCallback;
import app.theme2.DownloadLayoutListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.FormError;
import com.dravotor.moviemaker.reorder.SlideshowReorderActivity;
import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;
import com.dravotor.moviemaker.theme.ThemDownloadActivity;

/**
 * The consent result of a screen, chosen by mode. When consent allows ad requests the Mobile Ads
 * SDK is initialized, and its completion attaches the screen's one-shot banner loader: mode 0 the
 * reorder screen (BannerInitListener mode 1), mode 2 the photo picker (BannerInitListener mode 2), any
 * other mode, built with 10, the theme download screen (this listener, then DownloadLayoutListener
 * mode 1).
 */
public final class MultiModeCallback implements ResultCallback, OnInitializationCompleteListener {
    public final int mode;
    public final Object target;

    public MultiModeCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onResult(FormError formError) {
        if (formError != null) {
            Log.e("Consent", formError.getErrorCode() + ": " + formError.getMessage());
        }
        Activity activity = (Activity) this.target;
        ConsentHelper helper;
        OnInitializationCompleteListener initListener;
        switch (this.mode) {
            case 0:
                SlideshowReorderActivity reorderActivity = (SlideshowReorderActivity) activity;
                helper = reorderActivity.helper;
                initListener = new BannerInitListener(reorderActivity, 1);
                break;
            case 2:
                SlideshowPhotosActivity photosActivity = (SlideshowPhotosActivity) activity;
                helper = photosActivity.adLoader;
                initListener = new BannerInitListener(photosActivity, 2);
                break;
            default:
                helper = ((ThemDownloadActivity) activity).consentHelper;
                initListener = this;
                break;
        }
        if (helper.consentManager.canRequestAds()) {
            MobileAds.initialize(activity, initListener);
        }
        if (helper.isPrivacyOptionsRequired()) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        ThemDownloadActivity activity = (ThemDownloadActivity) this.target;
        activity.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new DownloadLayoutListener(activity, 1));
    }
}
