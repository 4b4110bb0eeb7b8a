// Stand-in for an obfuscated Google Mobile Ads internal logger; zzk logs a warning.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzm {
    private zzm() {
    }

    public static void zzk(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
