// Stand-in for a library's observable value (under a made-up package; DeferredRunnable mode 2): the
// observers it notifies; removeObserver drops one.
package data;

import java.util.ArrayList;
import java.util.List;

public class ObservableData {
    public final List<Object> observers = new ArrayList<>();

    public void removeObserver(Object observer) {
        observers.remove(observer);
    }
}
