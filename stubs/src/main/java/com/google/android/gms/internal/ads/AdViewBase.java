// Stand-in for an obfuscated Google Mobile Ads internal ad-view type, held by AdViewHolder and
// AdViewContainer.
package com.google.android.gms.internal.ads;

public interface AdViewBase {
}
