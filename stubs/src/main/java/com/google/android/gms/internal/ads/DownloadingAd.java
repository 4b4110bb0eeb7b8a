// Stand-in for an obfuscated Google Mobile Ads internal whose download progress is reported
// through b.b.p (decor.ProgressUpdater's default branch).
package com.google.android.gms.internal.ads;

public class DownloadingAd {
    public Outer b;

    public static class Outer {
        public Inner b;
    }

    public static class Inner {
        public EventReporter p;
    }
}
