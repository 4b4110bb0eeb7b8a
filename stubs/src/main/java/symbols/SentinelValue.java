// Stand-in for kotlinx.coroutines.internal.Symbol (an R8-merged class with a kind argument),
// named by app/util/NullSentinelHolder; plain.
package symbols;

public final class SentinelValue {
    public final String name;
    public final int kind;

    public SentinelValue(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
