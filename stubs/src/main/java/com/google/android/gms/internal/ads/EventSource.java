// Stand-in for an obfuscated Google Mobile Ads internal event source passed to ZF.k.
package com.google.android.gms.internal.ads;

public class IH {
}
