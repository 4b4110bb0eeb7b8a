/*
 * Lifecycle observer that takes no action: onStateChanged returns at once for each of the seven
 * Lifecycle.Event values.
 */
package com.dravotor.moviemaker.taskscheduler;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

class LifecycleRunnableObserver implements GenericLifecycleObserver {

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_START:
            case ON_RESUME:
            case ON_PAUSE:
            case ON_STOP:
            case ON_DESTROY:
            case ON_ANY:
                return;
            // Reached only by an event outside those seven; throwing null raises a
            // NullPointerException.
            default:
                throw null;
        }
    }
}
