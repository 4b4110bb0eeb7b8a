// Stand-in for an obfuscated Google Mobile Ads internal event target made by ZF.k.
package com.google.android.gms.internal.ads;

public class TF {
}
