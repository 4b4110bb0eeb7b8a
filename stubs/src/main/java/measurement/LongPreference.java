// Stand-in for a Firebase measurement internal (under a made-up package): a stored long value.
package measurement;

public class LongPreference {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
