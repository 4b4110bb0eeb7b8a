package app.slideshow;

import com.google.android.ump.FormError;

/**
 * Gets the end of a consent gathering (app.iter.ConsentHelper.gatherConsent): the form error, or
 * null when consent info and form completed.
 */
public interface ResultCallback {
    void onResult(FormError formError);
}
