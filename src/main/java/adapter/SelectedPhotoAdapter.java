/*
 * Binds items, a list of ImageSelect, into a strip of thumbnails loaded by path through Glide, in
 * list order. Each tap's current position goes to listener. Only the listener changes items, and
 * it must notify this adapter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.reorder.object.ImageSelect;

import java.util.ArrayList;

/**
 * The photo picker's strip of chosen photos, in the order chosen (items, the picker's own list). A tap tells
 * listener, which removes the photo.
 */
public final class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.SelectedHolder> {
    /**
     * A null list shows an empty strip.
     */
    public ArrayList items;
    public LayoutInflater inflater;
    public OnSelectedPhotoClickListener listener;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedHolder(inflater.inflate(R.layout.item_picker_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedHolder holder, int position) {
        // Glide ties the load to holder.image, so rebinding a recycled view replaces its earlier
        // load.
        Glide.with(holder.image).load(((ImageSelect) items.get(position)).path).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, since removing an earlier photo shifts the
                // later ones. NO_POSITION taps are dropped.
                int tapped = holder.getBindingAdapterPosition();
                if (tapped != RecyclerView.NO_POSITION) {
                    listener.onSelectedPhotoClick(tapped);
                }
            }
        });
    }

    public static final class SelectedHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public SelectedHolder(View view) {
            super(view);
            image = view.findViewById(R.id.selected_image);
        }
    }
}
