// Stand-in for a library internal (under a made-up package; DeferredRunnable mode 2): an observer
// bound to the observable data in source.
package binding;

public class ObserverBinding {
    public Object source;
}
