/*
 * Consent and activity-result callbacks for StatusPlayer. The banner waits for both SDK
 * initialization and the container's next layout. A RESULT_OK from a launched activity is treated
 * as a finished deletion. It shows a toast, closes any showing progress dialog and returns to
 * OfficeListedMovie, finishing this screen.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.slideshow.ResultCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;
import com.dravotor.moviemaker.mymovie.OfficeListedMovie;
import com.dravotor.moviemaker.mymovie.StatusPlayer;

import java.util.Arrays;

import text.StringConcat;

/**
 * Same consent flow as MovieAdsCallback, but for StatusPlayer, with the maximum ad content rating
 * set to PG. The banner listener is attached later by BannerInitListener mode 0 once initialization
 * completes.
 */
public final class PlayerAdsCallback implements ResultCallback, ActivityResultCallback {

    public final StatusPlayer player;

    public PlayerAdsCallback(StatusPlayer player) {
        this.player = player;
    }

    @Override
    public void onResult(FormError consentError) {
        if (consentError != null) {
            StringConcat.appendClause(new StringBuilder().append(consentError.getErrorCode()).append(": "), consentError.getMessage(), "====");
        }
        if (this.player.consentHelper.consentManager.canRequestAds()) {
            Log.e("SDK LOAD", "SDK LOAD");
            // Only reached when canRequestAds is true. That is why the ActivityLayoutListener mode
            // 1 chained from this init listener can skip the consent check.
            MobileAds.initialize(this.player, new BannerInitListener(this.player, 0));
            // The configuration is set right after initialize is called, without waiting for it to
            // complete. The PG ceiling and test ids apply to ad requests made after this point.
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setMaxAdContentRating("PG").setTestDeviceIds(Arrays.asList("7C37D1ADB73C5C10A83FABB0D1B8FFD0")).build());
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
            Toast.makeText(player, "deleted", Toast.LENGTH_SHORT).show();
            Dialog dialog = player.progressDialog;
            // The null and isShowing checks keep dismiss from running on a dialog that was never
            // created or is already closed.
            if (dialog != null && dialog.isShowing()) {
                player.progressDialog.dismiss();
            }
            Intent intent = new Intent(player, OfficeListedMovie.class);
            // With CLEAR_TOP, if OfficeListedMovie is already in the task, the activities above it
            // are closed rather than stacked under a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            player.startActivity(intent);
            player.finish();
        }
    }
}
