// Stand-in for a User Messaging Platform internal (under a made-up package): the form loader with a
// timeout: its pending callback, and loadForm(..), which has no form to load here.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public class TimeoutHandler {
    public final AtomicReference<Object> pendingCallback = new AtomicReference<>();

    public void loadForm(Object onSuccess, Object onFailure) {
    }
}
