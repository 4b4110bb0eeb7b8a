// Stand-in for an obfuscated Google Mobile Ads internal task; zza() runs it and does nothing here.
package com.google.android.gms.ads.internal.util;

public class zzb {
    public void zza() {
    }
}
