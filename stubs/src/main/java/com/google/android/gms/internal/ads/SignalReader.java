// Stand-in for an obfuscated Google Mobile Ads internal signal reader; read finds no signal here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class SignalReader {
    private SignalReader() {
    }

    public static Signal read(Context context, String packageName, String versionCode) {
        return null;
    }
}
