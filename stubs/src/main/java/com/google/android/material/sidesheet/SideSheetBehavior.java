// Stand-in for material's SideSheetBehavior (material 1.8+, newer than the 1.4.0 this build uses),
// with the R8-named members DeferredRunnable mode 9 reads: the drag helper i, the state h (2 while
// settling) and a(state), which sets the state.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewDragHelper i;
    public int h;

    public void a(int state) {
        this.h = state;
    }
}
