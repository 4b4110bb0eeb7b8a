// Stand-in for an obfuscated Google Mobile Ads internal event source passed to EventReporter.newTarget.
package com.google.android.gms.internal.ads;

public class EventSource {
}
