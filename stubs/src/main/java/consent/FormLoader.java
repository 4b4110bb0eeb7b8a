// Stand-in for a User Messaging Platform internal (under a made-up package): the form loader: the
// pending form configuration and the builder provider.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public class FormLoader {
    public final AtomicReference<Object> pendingConfig = new AtomicReference<>();
    public CachedProvider builderProvider;
}
