// Stand-in for the R8-shrunk kotlin.collections.builders.MapBuilder named by
// app/util/MapBuilderIterator (n = length, f = presenceArray, b() = checkIsMutable,
// j(int) = removeKeyAt); the real stdlib class keeps these private; plain.
package builders;

public class MapBuilder {
    public int n;
    public int[] f = new int[0];

    public void b() {
    }

    public void j(int index) {
    }
}
