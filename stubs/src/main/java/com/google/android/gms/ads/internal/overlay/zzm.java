// Stand-in for an obfuscated Google Mobile Ads internal ad overlay: a state code in I and its
// host activity in b_2, as ActionClickListener reads and writes them.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class zzm {
    public int I;
    public Activity b_2;
}
