// Stand-in for a User Messaging Platform internal (under a made-up package): a provider whose
// delegate is set once after construction; get() asks the delegate.
package consent;

import providers.ValueProvider;

public class LinkedProvider {
    public Object delegate;

    public LinkedProvider() {
    }

    public LinkedProvider(ValueProvider source, int kind) {
        this.delegate = source;
    }

    public Object get() {
        if (delegate instanceof CachedProvider) {
            return ((CachedProvider) delegate).get();
        }
        return delegate instanceof ValueProvider ? ((ValueProvider) delegate).get() : delegate;
    }
}
