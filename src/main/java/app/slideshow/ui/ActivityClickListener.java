/*
 * Handles clicks in SlideshowMusicActivity by action code: 0 forwards to onBackPressed, while 1
 * and any other code confirm the selected song. Confirming checks that the file at songPath
 * exists, hands its path and title back to the caller as a RESULT_OK intent, shows the
 * interstitial ad if one is loaded, and finishes the activity. A missing file instead shows a
 * Snackbar asking for a download. The two song branches differ only in the code given to
 * SnackbarRetryListener, 0 or 1.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicActivity;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final SlideshowMusicActivity activity;

    public ActivityClickListener(SlideshowMusicActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                SlideshowMusicActivity slideshowMusicActivity = this.activity;
                // songPath must be non-null, since the File constructor throws
                // NullPointerException on null.
                if (new File(slideshowMusicActivity.songPath).exists()) {
                    Intent intent = new Intent();
                    intent.putExtra("audiopath", slideshowMusicActivity.songPath);
                    intent.putExtra("audioname", slideshowMusicActivity.songTitle);
                    // The caller reads the "audiopath" and "audioname" extras.
                    slideshowMusicActivity.setResult(Activity.RESULT_OK, intent);
                    // Any exception from showing the ad is swallowed, so the activity still
                    // finishes with its result already set.
                    try {
                        InterstitialAd interstitialAd = slideshowMusicActivity.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.show(slideshowMusicActivity);
                        }
                    } catch (Exception e) {
                    }
                    // setResult comes first so the result is in place when the activity finishes.
                    slideshowMusicActivity.finish();
                    return;
                } else if (view.getContext() != null) {
                    Snackbar make = Snackbar.make(view, "Please try to download this music !", Snackbar.LENGTH_LONG);
                    // Retry only dismisses the Snackbar; the file is checked again on the next
                    // click.
                    make.setAction("Retry", new SnackbarRetryListener(make, 0));
                    make.show();
                    return;
                } else {
                    return;
                }
            default:
                // Same steps as code 1; only the retry code passed below differs.
                SlideshowMusicActivity slideshowMusicActivity2 = this.activity;
                if (new File(slideshowMusicActivity2.songPath).exists()) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("audiopath", slideshowMusicActivity2.songPath);
                    intent2.putExtra("audioname", slideshowMusicActivity2.songTitle);
                    slideshowMusicActivity2.setResult(Activity.RESULT_OK, intent2);
                    try {
                        InterstitialAd interstitialAd2 = slideshowMusicActivity2.interstitialAd;
                        if (interstitialAd2 != null) {
                            interstitialAd2.show(slideshowMusicActivity2);
                        }
                    } catch (Exception e2) {
                    }
                    slideshowMusicActivity2.finish();
                    return;
                } else if (view.getContext() != null) {
                    Snackbar make2 = Snackbar.make(view, "Please try to download this music !", Snackbar.LENGTH_LONG);
                    make2.setAction("Retry", new SnackbarRetryListener(make2, 1));
                    make2.show();
                    return;
                } else {
                    return;
                }
        }
    }
}
