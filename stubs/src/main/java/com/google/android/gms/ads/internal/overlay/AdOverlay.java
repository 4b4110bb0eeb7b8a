// Stand-in for an obfuscated Google Mobile Ads internal ad overlay: a state code and its host
// activity, as ActionClickListener reads and writes them.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class AdOverlay {
    public int state;
    public Activity activity;
}
