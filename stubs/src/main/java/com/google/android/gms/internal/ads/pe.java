// Stand-in for an obfuscated Google Mobile Ads internal ad-view type, held by oe and Ie.
package com.google.android.gms.internal.ads;

public interface pe {
}
