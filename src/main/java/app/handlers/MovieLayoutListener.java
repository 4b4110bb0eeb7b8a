/*
 * Global layout listener that loads OfficeListedMovie's banner. Mode 1, attached by
 * MovieAdsCallback once consent allows ads, loads on the first layout it sees. Mode 0 also
 * requires canRequestAds.
 */
package app.handlers;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.dravotor.moviemaker.mymovie.OfficeListedMovie;

public final class MovieLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final OfficeListedMovie movie;

    public MovieLayoutListener(OfficeListedMovie movie, int mode) {
        this.mode = mode;
        this.movie = movie;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0:
                // The busy flag is claimed before consent is tested. So if mode 0 runs while ads
                // are not yet allowed, it sets the flag without loading, and no later mode 0 or 1
                // layout loads the banner.
                if (!movie.busy.getAndSet(true) && movie.consentHelper.consentManager.canRequestAds()) {
                    movie.loadBannerAd();
                    return;
                }
                return;
            default:
                if (!movie.busy.getAndSet(true)) {
                    Log.e("BannerAds", "BannerAds");
                    movie.loadBannerAd();
                    return;
                }
                return;
        }
    }
}
