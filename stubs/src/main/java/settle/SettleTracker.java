// Stand-in for material's SideSheetBehavior settle step (under a made-up package; DeferredRunnable
// mode 9): the behavior it settles, the state to settle to, and whether a step is posted.
package settle;

public class SettleTracker {
    public Object behavior;
    public int targetState;
    public boolean posted;

    /**
     * Records that another settle step toward targetState is wanted.
     */
    public void continueSettling(int targetState) {
        this.targetState = targetState;
        this.posted = true;
    }
}
