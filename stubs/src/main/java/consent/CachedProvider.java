// Stand-in for a User Messaging Platform internal (under a made-up package): a provider that hands
// out one value; of(..) wraps a source, get() returns what the source yields.
package consent;

import providers.ValueProvider;

public class CachedProvider {
    private final Object source;

    private CachedProvider(Object source) {
        this.source = source;
    }

    public static CachedProvider of(Object source) {
        return new CachedProvider(source);
    }

    public Object get() {
        if (source instanceof LinkedProvider) {
            return ((LinkedProvider) source).get();
        }
        return source instanceof ValueProvider ? ((ValueProvider) source).get() : source;
    }
}
