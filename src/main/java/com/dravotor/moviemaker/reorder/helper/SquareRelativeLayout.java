package com.dravotor.moviemaker.reorder.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose height always equals its measured width, whatever height the parent
 * offers.
 */
public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The width spec is used for both dimensions so the layout stays square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
