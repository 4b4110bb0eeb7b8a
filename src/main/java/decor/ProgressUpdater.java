package decor;

import adevents.AdProgressEvent;

import com.google.android.gms.internal.ads.C_2;
import com.google.android.gms.internal.ads.IH;
import com.google.android.gms.internal.ads.TF;
import com.google.android.gms.internal.ads.ZF;
import com.google.android.gms.internal.ads.hx;
import com.dravotor.moviemaker.theme.ThemDownloadActivity;
import com.dravotor.moviemaker.theme.ThemeActivity;

/**
 * Runnable posted to the UI thread. mode picks the target type: 0 for a MusicItemClickListener
 * row, 1 for ThemDownloadActivity, 2 for ThemeActivity, and anything else for C_2.
 */
public final class ProgressUpdater implements Runnable {
    public final Object target;
    public final long downloaded;
    public final int total;
    public final int mode;

    /**
     * This constructor always sets mode 3, so run() takes the default branch.
     */
    public ProgressUpdater(int total, long downloaded, C_2 ad) {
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

                // Percent is computed in long so large sizes do not overflow int. For example,
                // 30,000,000 * 100 exceeds the int range. downloaded 300 of total 1200 gives 25.
                holder.adapter.progressBar.setProgress((int) (downloaded * 100 / total));
                break;
            case 1:
                ThemDownloadActivity downloadActivity = (ThemDownloadActivity) target;
                downloadActivity.progressBar.setProgress((int) (downloaded * 100 / total));
                downloadActivity.progressText.setText("Downloading Theme..." + ((int) (downloaded * 100 / total)) + "%");
                break;
            case 2:
                ThemeActivity themeActivity = (ThemeActivity) target;
                themeActivity.progressBar.setProgress((int) (downloaded * 100 / total));
                themeActivity.progressText.setText("Downloading Theme..." + ((int) (downloaded * 100 / total)) + "%");
                break;

            default:
                C_2 ad = (C_2) target;
                int adsState = hx.a;

                ZF zf = ad.b.b.p;
                TF tf = zf.k((IH) zf.j.m);
                // total and downloaded are forwarded unchanged in an AdProgressEvent. No
                // percentage is computed on this path.
                zf.j(tf, 1018, new AdProgressEvent(tf, total, downloaded));
                break;
        }
    }
}
