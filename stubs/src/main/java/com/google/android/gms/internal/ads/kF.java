// Stand-in for an obfuscated Google Mobile Ads internal that holds its player in b.
package com.google.android.gms.internal.ads;

public class kF {
    public nF b;
}
