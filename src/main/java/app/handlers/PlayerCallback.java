package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.slideshow.ResultCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;
import com.dravotor.moviemaker.mymovie.MyPlayer;

import text.StringConcat;

/**
 * MyPlayer's twin of PlayerAdsCallback. onResult ends the consent gathering: when ads may be
 * requested the Ads SDK starts and BannerLayoutListener 1 loads the banner at the next layout.
 * onActivityResult is the answer to the system's delete request (BackgroundTask 0): approved
 * (RESULT_OK), the player's updateRunnable (BackgroundTask 2) closes "Deleting Video...." and
 * opens My Videos; refused, only the progress dialog closes and the video stays.
 */
public final class PlayerCallback implements ResultCallback, ActivityResultCallback {

    public final MyPlayer player;

    public PlayerCallback(MyPlayer player) {
        this.player = player;
    }

    @Override
    public void onResult(FormError consentError) {
        if (consentError != null) {
            Log.e("Consent", StringConcat.appendClause(new StringBuilder().append(consentError.getErrorCode()).append(": "), consentError.getMessage(), "===="));
        }
        if (this.player.consentHelper.consentManager.canRequestAds()) {
            MobileAds.initialize(this.player, new InitStatusListener(0));
            this.player.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this.player, 1));
        }
        if (this.player.consentHelper.isPrivacyOptionsRequired()) {
            this.player.invalidateOptionsMenu();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        Log.e("==Code", "" + activityResult.getResultCode());
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(this.player, "deleted", Toast.LENGTH_SHORT).show();
            this.player.handler.post(this.player.updateRunnable);
            return;
        }
        Dialog dialog = this.player.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
