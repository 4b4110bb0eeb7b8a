// Stand-in for a User Messaging Platform internal (under a made-up package): a provider of one
// fixed value.
package providers;

public class ValueProvider {
    private final Object value;

    public ValueProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
