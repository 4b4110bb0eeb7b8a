// Stand-in for an obfuscated Google Mobile Ads internal holding a state constant in state.
package com.google.android.gms.internal.ads;

public final class AdsState {
    public static int state;

    private AdsState() {
    }
}
