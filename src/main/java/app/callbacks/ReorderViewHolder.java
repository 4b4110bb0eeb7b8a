/*
 * Holds one reorder row's views, looked up once by id in item_reorder_list, plus the adapter that
 * created it. Implementing DraggableViewHolder lets ReorderTouchCallback recognise the row when it
 * highlights or clears it.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reorder.touch.DraggableViewHolder;

import com.dravotor.moviemaker.R;

public final class ReorderViewHolder extends RecyclerView.ViewHolder implements DraggableViewHolder {
    /**
     * ReorderTouchCallback reaches the activity through this to resolve the highlight color.
     */
    public final ReorderAdapter adapter;
    public final TextView positionText;
    public final ImageView thumbnail;
    public final ImageButton removeButton;

    public ReorderViewHolder(ReorderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        positionText = view.findViewById(R.id.positionText);
        thumbnail = view.findViewById(R.id.preview_image);
        removeButton = view.findViewById(R.id.removeButton);
        view.findViewById(R.id.dragHandle);
    }
}
