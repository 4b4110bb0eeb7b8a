// Stand-in for an obfuscated Google Mobile Ads internal that fetches a signal with retries: its
// context, executor, last result, first attempt and running flag, as TaskRunnable kind 2 uses them.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class SignalFetcher {
    public Context context;
    public ExecutorService executor;
    public Signal result;
    public Future<?> firstAttempt;
    public boolean running;
}
