/*
 * Drives drag-to-reorder and swipe-to-remove for the reorder list through ItemTouchHelper. onMove
 * and onSwiped apply each gesture both to the ReorderAdapter's items and to
 * ImageSelectStore.orderedItems, rewrite each affected ImageSelect.position to match its index,
 * then notify the adapter so the change animates. onSelectedChanged highlights a row when a
 * gesture starts; clearView removes the highlight and rebinds every row. Movement flags depend on
 * the layout manager: list rows swipe, grid rows do not.
 */
package app.reorder.touch;

import app.callbacks.ReorderAdapter;
import app.callbacks.ReorderViewHolder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import store.ImageSelectStore;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.reorder.object.ImageSelect;

import java.util.ArrayList;

public final class ReorderTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Typed as ReorderListener, but onMove and onSwiped cast it to ReorderAdapter, so any other
     * listener makes them throw.
     */
    public final ReorderListener adapter;

    public ReorderTouchCallback(ReorderListener reorderListener) {
        this.adapter = reorderListener;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the alpha that onChildDraw lowers during a swipe, since the view is reused for
        // other rows.
        viewHolder.itemView.setAlpha(1.0f);
        // Clears the highlight set in onSelectedChanged.
        if (viewHolder instanceof DraggableViewHolder) {
            ((ReorderViewHolder) viewHolder).itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Moved rows keep the number they were bound with; rebinding renumbers them all.
        if (!recyclerView.isComputingLayout()) {
            // Skipped while RecyclerView is computing a layout, when notifying would throw.
            recyclerView.getAdapter().notifyItemRangeChanged(0, recyclerView.getAdapter().getItemCount());
        }
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only a GridLayoutManager counts as a grid; every other manager gets the list flags.
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            // Lists: drag up and down, swipe to either side.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }
        // Grids: drag in all four directions and no swipe.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean isItemViewSwipeEnabled() {
        // Swiping still needs swipe flags, which getMovementFlags withholds for grids.
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean isLongPressDragEnabled() {
        // A long press anywhere on a row starts a drag.
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // A swiped row fades as it slides: dX 150 on a 600 px row gives alpha 0.75.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            viewHolder.itemView.setAlpha(1.0f - (Math.abs(dX) / viewHolder.itemView.getWidth()));
            // super is skipped here, so the default swipe drawing does not move the view a second
            // time.
            viewHolder.itemView.setTranslationX(dX);
            return;
        }
        // Drags use the default drawing, which translates the view by dX and dY.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows of different view types never trade places.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        ReorderAdapter reorderAdapter = (ReorderAdapter) this.adapter;
        // The adapter list shifts the same way as orderedItems below, so both keep one order.
        reorderAdapter.items.add(toPosition, reorderAdapter.items.remove(fromPosition));
        Log.e("== Item Calling", fromPosition + "===to " + toPosition);
        reorderAdapter.notifyItemMoved(fromPosition, toPosition);
        // Move the dragged item in the shared order, shifting the items in between and updating their positions
        if (fromPosition != toPosition) {
            if (fromPosition > toPosition) {
                // Moving up, e.g. from 4 to 1: the items at 3, 2 and 1 each shift one slot down
                // the list and take positions 4, 3 and 2, then the dragged item lands at 1 with
                // position 1. It is kept aside first because the loop overwrites its slot.
                ArrayList dragged = new ArrayList();
                dragged.add(ImageSelectStore.orderedItems.get(fromPosition));
                while (fromPosition > toPosition) {
                    int previous = fromPosition - 1;
                    ImageSelectStore.orderedItems.get(previous).position = fromPosition;
                    ImageSelectStore.orderedItems.set(fromPosition, ImageSelectStore.orderedItems.get(previous));
                    fromPosition--;
                }
                ((ImageSelect) dragged.get(0)).position = toPosition;
                ImageSelectStore.orderedItems.set(toPosition, (ImageSelect) dragged.get(0));
            } else {
                // Moving down, e.g. from 1 to 3: the items at 2 and 3 shift to slots 1 and 2 with
                // matching positions, and the dragged item takes slot 3.
                ArrayList dragged = new ArrayList();
                dragged.add(ImageSelectStore.orderedItems.get(fromPosition));
                while (fromPosition < toPosition) {
                    int next = fromPosition + 1;
                    ImageSelectStore.orderedItems.get(next).position = fromPosition;
                    ImageSelectStore.orderedItems.set(fromPosition, ImageSelectStore.orderedItems.get(next));
                    fromPosition = next;
                }
                ((ImageSelect) dragged.get(0)).position = toPosition;
                ImageSelectStore.orderedItems.set(toPosition, (ImageSelect) dragged.get(0));
            }
        }
        // Returning true tells ItemTouchHelper the move took place, so it keeps tracking the drag
        // from the new position.
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A state other than idle means drag or swipe has started. The highlight stays until clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DraggableViewHolder) {
            ReorderViewHolder reorderViewHolder = (ReorderViewHolder) viewHolder;
            reorderViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(reorderViewHolder.adapter.activity, R.color.yellow_better));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Read before removal, while the holder still points at the swiped row.
        int adapterPosition = viewHolder.getAdapterPosition();
        ReorderAdapter reorderAdapter = (ReorderAdapter) this.adapter;
        // The adapter list and the shared order drop the row, and the rows after it take their new
        // positions. notifyItemRemoved lets RecyclerView animate the removal.
        reorderAdapter.items.remove(adapterPosition);
        ImageSelectStore.orderedItems.remove(adapterPosition);
        // Only rows after the removed one change index, so renumbering starts there: removing 2
        // from five items gives positions 2 and 3 to the items that were at 3 and 4.
        for (int i = adapterPosition; i < ImageSelectStore.orderedItems.size(); i++) {
            ImageSelectStore.orderedItems.get(i).position = i;
        }
        reorderAdapter.notifyItemRemoved(adapterPosition);
    }
}
