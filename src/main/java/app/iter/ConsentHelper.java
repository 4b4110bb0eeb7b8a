package app.iter;

import android.app.Activity;

import app.slideshow.ResultCallback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * A screen's consent helper. gatherConsent updates the consent info, shows the consent form when
 * one is required, and then hands the callback the form error, or null when both steps succeeded.
 * The screen's banner code reads consentManager to see whether ads may be requested.
 */
public final class ConsentHelper implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final ConsentManager consentManager;
    public ResultCallback callback;

    public ConsentHelper(Activity activity) {
        this.activity = activity;
        this.consentManager = new ConsentManager(activity);
    }

    public void gatherConsent(ResultCallback callback) {
        this.callback = callback;
        consentManager.consentInformation.requestConsentInfoUpdate(activity,
                new ConsentRequestParameters.Builder().build(), this, this);
    }

    public boolean isPrivacyOptionsRequired() {
        return consentManager.isPrivacyOptionsRequired();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        deliver(formError);
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        deliver(formError);
    }

    private void deliver(FormError formError) {
        callback.onResult(formError);
    }
}
