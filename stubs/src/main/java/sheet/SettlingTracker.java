// Stand-in for material's BottomSheetBehavior settle step (under a made-up package; BackgroundTask
// id 17): the behavior it settles, its drag helper (package-private in BottomSheetBehavior), the
// state to settle to, and whether a step is posted.
package sheet;

import androidx.customview.widget.ViewDragHelper;

public class SettlingTracker {
    public Object behavior;
    public ViewDragHelper viewDragHelper;
    public int targetState;
    public boolean settlingPosted;

    /**
     * Records that another settle step toward targetState is wanted.
     */
    public void continueSettling(int targetState) {
        this.targetState = targetState;
        this.settlingPosted = true;
    }
}
