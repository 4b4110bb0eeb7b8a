// Stand-in for Glide's RequestManager as BackgroundTask id 21 uses it: its lifecycle, whose
// addListener(manager) adds the manager as a listener (Glide keeps the lifecycle field
// package-private, so the real RequestManager can't be used here).
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRequestManager {
    public final Lifecycle lifecycle = new Lifecycle();

    public static class Lifecycle {
        public final List<LifecycleRequestManager> listeners = new ArrayList<>();

        public void addListener(LifecycleRequestManager manager) {
            listeners.add(manager);
        }
    }
}
