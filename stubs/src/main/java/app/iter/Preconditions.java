// Stand-in for Guava's Preconditions (as shaded in the UMP consent SDK), named by
// app/iter/IndexedListIterator for badPositionIndex; plain.
package app.iter;

public final class Preconditions {
    private Preconditions() {
    }

    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
