/*
 * Handles two callbacks for the OfficeListedMovie screen. onResult runs after the consent step. It
 * formats any form error. If the consent manager allows ad requests, it initializes the Mobile Ads
 * SDK, sets test device ids and attaches MovieLayoutListener mode 1 to the banner container. When
 * privacy options are required it refreshes the options menu. onActivityResult treats RESULT_OK as
 * a confirmed deletion and shows the deleting dialog and a toast.
 */
package app.handlers;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.slideshow.ResultCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;
import com.dravotor.moviemaker.mymovie.OfficeListedMovie;

import java.util.Arrays;

import text.StringConcat;

public final class MovieAdsCallback implements ResultCallback, ActivityResultCallback {

    public final OfficeListedMovie movie;

    public MovieAdsCallback(OfficeListedMovie movie) {
        this.movie = movie;
    }

    @Override
    public void onResult(FormError consentError) {
        if (consentError != null) {
            StringConcat.appendClause(new StringBuilder().append(consentError.getErrorCode()).append(": "), consentError.getMessage(), "====");
        }
        if (this.movie.consentHelper.consentManager.canRequestAds()) {
            Log.e("SDK LOAD", "SDK LOAD");
            MobileAds.initialize(this.movie, new InitStatusListener(1));
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(Arrays.asList("7C37D1ADB73C5C10A83FABB0D1B8FFD0")).build());
            // The layout listener is attached right after initialize is called, not from the init
            // callback. The banner load can therefore start on the next layout, before
            // asynchronous SDK initialization has finished.
            this.movie.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MovieLayoutListener(this.movie, 1));
        }
        // This is checked whether or not ads were allowed, so the menu can offer privacy options
        // in both cases.
        if (this.movie.consentHelper.isPrivacyOptionsRequired()) {
            this.movie.invalidateOptionsMenu();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        Log.e("==Code", "" + activityResult.getResultCode());
        // Any other code than RESULT_OK, including a cancel, changes nothing.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            this.movie.showDeletingDialog();
            Toast.makeText(this.movie, "deleted", Toast.LENGTH_SHORT).show();
        }
    }
}
