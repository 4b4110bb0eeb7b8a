// Stand-in for an obfuscated Google Mobile Ads internal that takes a screen's ad container to load an
// ad into (CropImageActivity); nothing to show, since ads never fill.
package com.google.android.gms.internal.ads;

import android.view.View;

public final class AdContainerLoader {
    private AdContainerLoader() {
    }

    public static void load(View adContainer) {
    }
}
