// Stand-in for the video engine's UiThreadUtil: post(..) runs a task on the main thread.
package com.makevideo.imageeditor.utils;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {
    private UiThreadUtil() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
