package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.iter.ConsentManager;
import app.slideshow.ResultCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.Q0_2;
import com.dravotor.moviemaker.mymovie.OfficeListedMovie;
import com.dravotor.moviemaker.mymovie.StatusPlayer;

import java.util.Arrays;

import text.FragmentUtils;

/**
 * Same consent flow as MovieAdsCallback, but for StatusPlayer, with the maximum ad content rating
 * set to PG. The banner listener is attached later by AdInitListener2 mode 0 once initialization
 * completes.
 */
public final class PlayerAdsCallback implements ResultCallback, ActivityResultCallback {

    public final StatusPlayer player;

    public PlayerAdsCallback(StatusPlayer player) {
        this.player = player;
    }

    @Override
    public void onResult(Q0_2 consentError) {
        if (consentError != null) {
            FragmentUtils.appendClause(new StringBuilder().append(consentError.b).append(": "), (String) consentError.e, "====");
        }
        if (((ConsentManager) this.player.consentHelper.consentManager).canRequestAds()) {
            Log.e("SDK LOAD", "SDK LOAD");
            MobileAds.initialize(this.player, new AdInitListener2(this.player, 0));
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setMaxAdContentRating("PG").setTestDeviceIds(Arrays.asList("7C6535A37BB35087E9F0CFC1F4215282")).build());
        }
        if (this.player.consentHelper.isPrivacyOptionsRequired()) {
            this.player.invalidateOptionsMenu();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        Log.e("==Code", "" + activityResult.getResultCode());
        // -1 is Activity.RESULT_OK.
        if (activityResult.getResultCode() == -1) {
            StatusPlayer player2 = this.player;
            Toast.makeText(player2, "deleted", Toast.LENGTH_SHORT).show();
            // The progress dialog may be null or already closed, so it is dismissed only while
            // showing.
            Dialog dialog = player2.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                player2.progressDialog.dismiss();
            }
            Intent intent = new Intent(player2, (Class<?>) OfficeListedMovie.class);
            // 335544320 is 0x14000000, which is FLAG_ACTIVITY_NEW_TASK (0x10000000) |
            // FLAG_ACTIVITY_CLEAR_TOP (0x04000000).
            intent.addFlags(335544320);
            player2.startActivity(intent);
            // The player finishes after the movie list starts, so it leaves the back stack.
            player2.finish();
        }
    }
}
