// Stand-in for Glide's RequestManager under its R8 name (BackgroundTask id 21): its lifecycle f,
// whose c(manager) adds the manager as a listener (Glide keeps lifecycle package-private).
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    public final Lifecycle f = new Lifecycle();

    public static class Lifecycle {
        public final List<k_2> listeners = new ArrayList<>();

        public void c(k_2 manager) {
            listeners.add(manager);
        }
    }
}
