// Stand-in for an obfuscated internal that cleans up collected resource references: the queue and
// the per-reference cleanUp (nothing to release here).
package com.google.android.gms.internal.ads;

import java.lang.ref.ReferenceQueue;

import cache.ResourceReference;

public class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();

    public void cleanUp(ResourceReference reference) {
    }
}
