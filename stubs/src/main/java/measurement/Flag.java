// Stand-in for a Firebase measurement internal (under a made-up package): a configuration flag;
// get(..) returns its default value.
package measurement;

public class Flag {
    private final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object get(Object override) {
        return override != null ? override : defaultValue;
    }
}
