// Stand-in for an obfuscated Google Mobile Ads internal task; run() runs it and does nothing here.
package com.google.android.gms.ads.internal.util;

public class AdsTask {
    public void run() {
    }
}
