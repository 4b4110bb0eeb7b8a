// Stand-in for an obfuscated Google Mobile Ads internal player: n() reads play-when-ready (never
// playing here) and C(..) applies a focus change (nothing to apply).
package com.google.android.gms.internal.ads;

public class nF {

    public boolean n() {
        return false;
    }

    public void C(int focusChange, int reason, boolean playWhenReady) {
    }
}
