/*
 * Turns a downloaded byte count and a total into a whole percent for the download dialog's bar or
 * a theme activity's bar and text, or hands the raw counts to an ad event reporter. The fields are
 * final and fixed when the runnable is built, so each posted instance carries one snapshot of
 * progress.
 */
package decor;

import adevents.AdProgressEvent;

import com.google.android.gms.internal.ads.DownloadingAd;
import com.google.android.gms.internal.ads.EventSource;
import com.google.android.gms.internal.ads.EventTarget;
import com.google.android.gms.internal.ads.EventReporter;
import com.google.android.gms.internal.ads.AdsState;
import com.dravotor.moviemaker.theme.ThemDownloadActivity;
import com.dravotor.moviemaker.theme.ThemeActivity;

/**
 * Runnable posted to the UI thread. mode picks the target type: 0 for a MusicItemClickListener
 * row, 1 for ThemDownloadActivity, 2 for ThemeActivity, and anything else for DownloadingAd.
 */
public final class ProgressUpdater implements Runnable {
    public final Object target;
    public final long downloaded;
    public final int total;
    public final int mode;

    /**
     * Fixes mode 3 so run takes the default branch. The parameter order here, total before
     * downloaded, differs from the general constructor.
     */
    public ProgressUpdater(int total, long downloaded, DownloadingAd ad) {
        this.mode = 3;
        this.target = ad;
        this.total = total;
        this.downloaded = downloaded;
    }

    public ProgressUpdater(Object target, long downloaded, int total, int mode) {
        this.mode = mode;
        this.target = target;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CatItemViewHolder holder = (CatItemViewHolder) ((MusicItemClickListener) target).holder;

                // Multiplying in long before dividing keeps the fraction from truncating to zero:
                // 512 of 2048 bytes gives 51200 / 2048 = 25.
                holder.adapter.progressBar.setProgress((int) (downloaded * 100 / total));
                break;
            case 1:
                ThemDownloadActivity downloadActivity = (ThemDownloadActivity) target;
                downloadActivity.progressBar.setProgress((int) (downloaded * 100 / total));
                // Shows the same percent as text, for example Downloading Theme...25%.
                downloadActivity.progressText.setText("Downloading Theme..." + ((int) (downloaded * 100 / total)) + "%");
                break;
            case 2:
                ThemeActivity themeActivity = (ThemeActivity) target;
                themeActivity.progressBar.setProgress((int) (downloaded * 100 / total));
                themeActivity.progressText.setText("Downloading Theme..." + ((int) (downloaded * 100 / total)) + "%");
                break;

            default:
                DownloadingAd ad = (DownloadingAd) target;
                int adsState = AdsState.state;

                EventReporter reporter = ad.b.b.p;
                EventTarget eventTarget = reporter.newTarget((EventSource) reporter.source.current);
                // The event carries the raw total and downloaded counts rather than a percent.
                reporter.report(eventTarget, 1018, new AdProgressEvent(eventTarget, total, downloaded));
                break;
        }
    }
}
