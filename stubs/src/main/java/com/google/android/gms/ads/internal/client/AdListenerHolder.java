// Stand-in for an obfuscated Google Mobile Ads internal that holds an ad-event listener.
package com.google.android.gms.ads.internal.client;

public class AdListenerHolder {
    public AdEventListener listener;
}
