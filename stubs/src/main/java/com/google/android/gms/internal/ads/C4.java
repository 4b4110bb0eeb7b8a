// Stand-in for an obfuscated Google Mobile Ads internal that fetches a signal with retries: its
// context (a), executor (b), last result (j), first attempt (k) and running flag (n), as
// TaskRunnable kind 2 uses them.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class C4 {
    public Context a;
    public ExecutorService b;
    public Y3 j;
    public Future<?> k;
    public boolean n;
}
