// Stand-in for a User Messaging Platform internal (under a made-up package) that R8 merged into a
// class the app's files call ConvertHolder: a kind, the activity in value, and a result forwarder
// (TaskRunner type 4).
package consent;

public class ConvertHolder {
    public final int kind;
    public final Object value;
    public final Object forwarder;

    public ConvertHolder(int kind, Object value, Object forwarder) {
        this.kind = kind;
        this.value = value;
        this.forwarder = forwarder;
    }
}
