// Stand-in for an obfuscated Google Mobile Ads internal that the app uses as a size pair:
// width in b, height in c (SlideshowProductionActivity builds it; the overlay code reads it).
package com.google.android.gms.internal.ads;

public class q0_2 {
    public final int b;
    public final int c;

    public q0_2(int width, int height, int kind) {
        this.b = width;
        this.c = height;
    }
}
