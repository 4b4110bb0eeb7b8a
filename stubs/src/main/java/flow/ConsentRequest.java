// Stand-in for a User Messaging Platform internal (under a made-up package): a load-and-show
// request with its holder and callback (TaskRunner type 4).
package flow;

public class ConsentRequest {
    public Object holder;
    public Object callback;
}
