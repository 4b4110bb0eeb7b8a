// Stand-in for an obfuscated internal that cleans up collected resource references: the queue in
// j and the per-reference clean-up k (nothing to release here).
package com.google.android.gms.internal.ads;

import java.lang.ref.ReferenceQueue;

import cache.ResourceReference;

public class vc {
    public final ReferenceQueue<Object> j = new ReferenceQueue<>();

    public void k(ResourceReference reference) {
    }
}
