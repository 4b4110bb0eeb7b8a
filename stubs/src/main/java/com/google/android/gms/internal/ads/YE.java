// Stand-in for an obfuscated Google Mobile Ads internal audio-focus manager: its player listener
// in c; b(state) and a() change focus, which there is none of here.
package com.google.android.gms.internal.ads;

public class YE {
    public kF c;

    public void b(int state) {
    }

    public void a() {
    }
}
