// Stand-in for an obfuscated Google Mobile Ads internal that holds an ad view in C.
package com.google.android.gms.internal.ads;

public class oe {
    public pe C;
}
