// Stand-in for material's SideSheetBehavior (material 1.8+, newer than the 1.4.0 this build uses),
// with the members DeferredRunnable mode 9 reads under their library names: the drag helper
// viewDragHelper, the state (2 while settling) and setStateInternal(state), which sets the state.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewDragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
