// Stand-in for an obfuscated Google Mobile Ads internal signal reader; g finds no signal here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ux {
    private ux() {
    }

    public static Y3 g(Context context, String packageName, String versionCode) {
        return null;
    }
}
