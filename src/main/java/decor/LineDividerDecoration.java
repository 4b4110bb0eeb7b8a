/*
 * Draws the line2 drawable as a horizontal divider under each visible child except the last,
 * spanning the RecyclerView's width between its left and right padding. Drawing happens in
 * onDrawOver, so the lines sit on top of the children and add no spacing of their own.
 */
package decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.R;

public final class LineDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public LineDividerDecoration(Context context) {
        this.divider = ResourcesCompat.getDrawable(context.getResources(), R.drawable.line2, context.getTheme());
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int paddingLeft = recyclerView.getPaddingLeft();
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        // Stopping at childCount - 1 leaves no line below the last visible child; with zero or one
        // child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View childAt = recyclerView.getChildAt(i);
            ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // The divider starts at the child's bottom edge plus its margin and is as tall as the
            // drawable. Example: bottom 200 with a 2 px drawable gives bounds 200 to 202.
            int bottom = childAt.getBottom() + marginLayoutParams.bottomMargin;
            this.divider.setBounds(paddingLeft, bottom, width, this.divider.getIntrinsicHeight() + bottom);
            this.divider.draw(canvas);
        }
    }

}
