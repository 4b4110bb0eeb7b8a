// Stand-in for an obfuscated Google Mobile Ads internal holding a state constant in a.
package com.google.android.gms.internal.ads;

public final class hx {
    public static int a;

    private hx() {
    }
}
