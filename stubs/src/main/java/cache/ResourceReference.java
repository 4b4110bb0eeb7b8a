// Stand-in for a library internal (under a made-up package) that gms.internal.ads.ReferenceCleaner cleans up:
// a weak reference to a cached resource, queued once the resource is collected.
package cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class ResourceReference extends WeakReference<Object> {
    public ResourceReference(Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
    }
}
