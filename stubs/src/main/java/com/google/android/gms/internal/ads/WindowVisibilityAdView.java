// Stand-in for an obfuscated Google Mobile Ads internal ad view that is told its window
// visibility (TaskRunnable kinds 3-4); there is no ad to pause or resume here.
package com.google.android.gms.internal.ads;

public class WindowVisibilityAdView implements AdViewBase {
    public void onWindowVisibilityChanged(int visibility) {
    }
}
