// Stand-in for an obfuscated Google Mobile Ads internal that holds an ad view in view.
package com.google.android.gms.internal.ads;

public class AdViewContainer {
    public AdViewBase view;
}
