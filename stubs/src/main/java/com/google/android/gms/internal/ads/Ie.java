// Stand-in for an obfuscated Google Mobile Ads internal that holds an ad view in n.
package com.google.android.gms.internal.ads;

public class Ie {
    public pe n;
}
