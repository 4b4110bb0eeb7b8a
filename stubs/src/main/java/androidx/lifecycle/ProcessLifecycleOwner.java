// Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (not in this build), with
// the static dispatchPauseAndStop(owner) that DeferredRunnable mode 5 posts: the delayed pause/stop
// dispatch, which moves the process lifecycle to CREATED.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public static void dispatchPauseAndStop(ProcessLifecycleOwner owner) {
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
    }
}
