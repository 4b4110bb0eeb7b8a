// Stand-in for an obfuscated Google Mobile Ads internal player control that holds its player in
// player.
package com.google.android.gms.internal.ads;

public class PlayerControl {
    public Player player;
}
