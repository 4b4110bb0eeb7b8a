// Stand-in for an obfuscated Google Mobile Ads internal that holds an ad-event listener in b.
package com.google.android.gms.ads.internal.client;

public class zzew {
    public zzbh b;
}
