package app.slideshow;

import com.google.android.gms.internal.ads.Q0_2;

/**
 * Gets the end of a consent gathering (app.iter.ConsentHelper.gatherConsent): the form error, or
 * null when consent info and form completed.
 */
public interface ResultCallback {
    void onResult(Q0_2 formError);
}
