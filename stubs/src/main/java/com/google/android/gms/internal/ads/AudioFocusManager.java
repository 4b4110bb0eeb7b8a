// Stand-in for an obfuscated Google Mobile Ads internal audio-focus manager: its player control
// in playerControl; setAudioFocusState(state) and abandonAudioFocusIfHeld() change focus, which
// there is none of here.
package com.google.android.gms.internal.ads;

public class AudioFocusManager {
    public PlayerControl playerControl;

    public void setAudioFocusState(int state) {
    }

    public void abandonAudioFocusIfHeld() {
    }
}
