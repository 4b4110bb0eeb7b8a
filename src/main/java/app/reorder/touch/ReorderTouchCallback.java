package app.reorder.touch;

import app.callbacks.ReorderAdapter;
import app.callbacks.ReorderViewHolder;

import android.graphics.Canvas;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import store.ImageSelectStore;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.reorder.object.ImageSelect;

import java.util.ArrayList;
import java.util.Collections;

public final class ReorderTouchCallback extends ItemTouchHelper.Callback {
    public final ReorderListener adapter;

    public ReorderTouchCallback(ReorderListener reorderListener) {
        this.adapter = reorderListener;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A swipe fades the row through alpha, and selection sets a background. Both are reset
        // once the interaction ends.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof DraggableViewHolder) {
            ((ReorderViewHolder) viewHolder).itemView.setBackgroundColor(0);
        }
        // Moved rows keep the number they were bound with; rebinding renumbers them all.
        if (!recyclerView.isComputingLayout()) {
            recyclerView.getAdapter().notifyItemRangeChanged(0, recyclerView.getAdapter().getItemCount());
        }
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            // Lists: drag UP|DOWN (1|2) and swipe START|END (16|32).
            return ItemTouchHelper.Callback.makeMovementFlags(3, 48);
        }
        // Grids: drag in all four directions (UP|DOWN|LEFT|RIGHT = 15) and no swipe.
        return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        // 1 is ACTION_STATE_SWIPE. The row fades as it slides: dX 150 on a 600 px row gives alpha
        // 0.75.
        if (i == 1) {
            float abs = 1.0f - (Math.abs(f) / viewHolder.itemView.getWidth());
            viewHolder.itemView.setAlpha(abs);
            viewHolder.itemView.setTranslationX(f);
            return;
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        // Rows of different view types never trade places.
        if (viewHolder.getItemViewType() != viewHolder2.getItemViewType()) {
            return false;
        }
        int adapterPosition = viewHolder.getAdapterPosition();
        int adapterPosition2 = viewHolder2.getAdapterPosition();
        ReorderAdapter reorderAdapter = (ReorderAdapter) this.adapter;
        // The adapter list shifts the same way as orderedItems below, so both keep one order.
        reorderAdapter.items.add(adapterPosition2, reorderAdapter.items.remove(adapterPosition));
        Log.e("== Item Calling", adapterPosition + "===to " + adapterPosition2);
        // Must be reported before returning so RecyclerView animates the move.
        reorderAdapter.notifyItemMoved(adapterPosition, adapterPosition2);
        // Move the dragged item in the shared order, shifting the items in between and updating their positions
        if (adapterPosition != adapterPosition2) {
            if (adapterPosition > adapterPosition2) {
                // The dragged item is held here because the loop overwrites its slot first.
                ArrayList arrayList = new ArrayList();
                arrayList.add((ImageSelect) ImageSelectStore.orderedItems.get(adapterPosition));
                while (adapterPosition > adapterPosition2) {
                    ArrayList<ImageSelect> arrayList2 = ImageSelectStore.orderedItems;
                    int i = adapterPosition - 1;
                    arrayList2.get(i).position = adapterPosition;
                    arrayList2.set(adapterPosition, arrayList2.get(i));
                    adapterPosition--;
                }
                ((ImageSelect) arrayList.get(0)).position = adapterPosition2;
                ImageSelectStore.orderedItems.set(adapterPosition2, (ImageSelect) arrayList.get(0));
            } else {
                ArrayList arrayList3 = new ArrayList();
                arrayList3.add((ImageSelect) ImageSelectStore.orderedItems.get(adapterPosition));
                while (adapterPosition < adapterPosition2) {
                    ArrayList<ImageSelect> arrayList4 = ImageSelectStore.orderedItems;
                    int i2 = adapterPosition + 1;
                    arrayList4.get(i2).position = adapterPosition;
                    arrayList4.set(adapterPosition, arrayList4.get(i2));
                    adapterPosition = i2;
                }
                ((ImageSelect) arrayList3.get(0)).position = adapterPosition2;
                ImageSelectStore.orderedItems.set(adapterPosition2, (ImageSelect) arrayList3.get(0));
            }
        }
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // A non-zero state means drag or swipe has started. The highlight stays until clearView.
        if (i != 0 && viewHolder instanceof DraggableViewHolder) {
            ReorderViewHolder reorderViewHolder = (ReorderViewHolder) viewHolder;
            reorderViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(reorderViewHolder.adapter.activity, R.color.yellow_better));
        }
        super.onSelectedChanged(viewHolder, i);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int adapterPosition = viewHolder.getAdapterPosition();
        ReorderAdapter reorderAdapter = (ReorderAdapter) this.adapter;
        // The adapter list and the shared order drop the row, and the rows after it take their new
        // positions. notifyItemRemoved lets RecyclerView animate the removal.
        reorderAdapter.items.remove(adapterPosition);
        ImageSelectStore.orderedItems.remove(adapterPosition);
        for (int i2 = adapterPosition; i2 < ImageSelectStore.orderedItems.size(); i2++) {
            ImageSelectStore.orderedItems.get(i2).position = i2;
        }
        reorderAdapter.notifyItemRemoved(adapterPosition);
    }
}
