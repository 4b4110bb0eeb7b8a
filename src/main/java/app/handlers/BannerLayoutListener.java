package app.handlers;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.dravotor.moviemaker.mymovie.MyPlayer;

/**
 * MyPlayer's banner loader, run at a layout of its banner container (the banner's size follows the
 * laid-out width). Only one callback loads the banner: busy is claimed once ads may be
 * requested. Mode 0 (from onCreate) asks the consent state first; mode 1 comes from PlayerCallback
 * after consent allowed ads.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MyPlayer player;
    public final int mode;

    public BannerLayoutListener(MyPlayer player, int mode) {
        this.player = player;
        this.mode = mode;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                if (this.player.consentHelper.consentManager.canRequestAds()
                        && !this.player.busy.getAndSet(true)) {
                    this.player.loadBannerAd();
                }
                return;
            default:
                if (!this.player.busy.getAndSet(true)) {
                    Log.e("BannerAds", "BannerAds");
                    this.player.loadBannerAd();
                }
                return;
        }
    }
}
