// Stand-in for an obfuscated Google Mobile Ads internal player: getPlayWhenReady() (never playing
// here) and updatePlayWhenReady(..) applies a focus change (nothing to apply).
package com.google.android.gms.internal.ads;

public class Player {

    public boolean getPlayWhenReady() {
        return false;
    }

    public void updatePlayWhenReady(int focusChange, int reason, boolean playWhenReady) {
    }
}
