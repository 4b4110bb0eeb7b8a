package recycler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.production.ProductionCallbacks;

/**
 * Turns a single tap on a list item into callbacks.onItemSelected(adapter position). Other touches
 * (scrolling) pass on to the list.
 */
public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public final ProductionCallbacks callbacks;
    public final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, ProductionCallbacks callbacks) {
        this.callbacks = callbacks;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = view.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                callbacks.onItemSelected(position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
        // onInterceptTouchEvent never claims the gesture, so this is not called.
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Taps are read in onInterceptTouchEvent; nothing to release here.
    }
}
