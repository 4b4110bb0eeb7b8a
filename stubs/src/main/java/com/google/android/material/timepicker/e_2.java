// Stand-in for an R8-named material time-picker internal (DeferredRunnable mode 7): a() runs its
// pending update, which counts the runs here.
package com.google.android.material.timepicker;

public class e_2 {
    public int runs;

    public void a() {
        runs++;
    }
}
