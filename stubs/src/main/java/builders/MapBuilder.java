// Stand-in for the R8-shrunk kotlin.collections.builders.MapBuilder named by
// app/util/MapBuilderIterator (length, presenceArray, checkIsMutable(), removeKeyAt(int)); the real
// stdlib class keeps these private; plain.
package builders;

public class MapBuilder {
    public int length;
    public int[] presenceArray = new int[0];

    public void checkIsMutable() {
    }

    public void removeKeyAt(int index) {
    }
}
