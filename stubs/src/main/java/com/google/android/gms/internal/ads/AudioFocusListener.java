// Stand-in for an obfuscated Google Mobile Ads internal audio-focus listener holding its manager
// in manager (TaskRunnable kind 5).
package com.google.android.gms.internal.ads;

public class AudioFocusListener {
    public AudioFocusManager manager;
}
