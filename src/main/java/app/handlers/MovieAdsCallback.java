package app.handlers;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.iter.ConsentManager;
import app.slideshow.ResultCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.Q0_2;
import com.dravotor.moviemaker.mymovie.OfficeListedMovie;

import java.util.Arrays;

import text.FragmentUtils;

/**
 * Handles two events for one movie screen: the consent result (onResult) and the return from a
 * launched activity (onActivityResult).
 */
public final class MovieAdsCallback implements ResultCallback, ActivityResultCallback {

    public final OfficeListedMovie movie;

    public MovieAdsCallback(OfficeListedMovie movie) {
        this.movie = movie;
    }

    @Override
    public void onResult(Q0_2 consentError) {
        if (consentError != null) {
            FragmentUtils.appendClause(new StringBuilder().append(consentError.b).append(": "), (String) consentError.e, "====");
        }
        // The Ads SDK is initialized and the banner layout listener attached only when consent
        // allows ad requests.
        if (((ConsentManager) this.movie.consentHelper.consentManager).canRequestAds()) {
            Log.e("SDK LOAD", "SDK LOAD");
            MobileAds.initialize(this.movie, new InitStatusListener(1));
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(Arrays.asList("7C6535A37BB35087E9F0CFC1F4215282")).build());
            this.movie.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MovieLayoutListener(this.movie, 1));
        }
        if (this.movie.consentHelper.isPrivacyOptionsRequired()) {
            this.movie.invalidateOptionsMenu();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        Log.e("==Code", "" + activityResult.getResultCode());
        // -1 is Activity.RESULT_OK. Any other code, including a cancel, changes nothing.
        if (activityResult.getResultCode() == -1) {
            this.movie.showDeletingDialog();
            Toast.makeText(this.movie, "deleted", Toast.LENGTH_SHORT).show();
        }
    }
}
