// Stand-in for an obfuscated Google Mobile Ads internal event target made by EventReporter.newTarget.
package com.google.android.gms.internal.ads;

public class EventTarget {
}
