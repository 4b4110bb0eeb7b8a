// Stand-in for an obfuscated Google Mobile Ads internal logger; warn logs a warning.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class AdsLog {
    private AdsLog() {
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
