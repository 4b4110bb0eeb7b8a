/*
 * Binds each ImageSelect of items to a grid cell: the image is loaded by path through Glide, and a
 * badge shows its count only when that count is above zero. Taps are passed on by position. The
 * adapter never changes items or counts itself, so the caller must notify it after doing so.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.reorder.object.ImageSelect;

import java.util.ArrayList;

/**
 * The photo picker's grid of the current album's photos (items, the picker's own list). A photo chosen n times
 * shows n in its badge. A tap tells listener.
 */
public final class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {
    /**
     * Raw list of ImageSelect. A null list shows an empty grid.
     */
    public ArrayList items;
    public LayoutInflater inflater;
    public OnPhotoClickListener listener;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(inflater.inflate(R.layout.item_picker_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        ImageSelect photo = (ImageSelect) items.get(position);
        Glide.with(holder.image).load(photo.path).into(holder.image);
        holder.count.setText(String.valueOf(photo.count));
        // GONE hides a zero badge and frees its space. Setting the visibility on every bind resets
        // recycled cells.
        holder.count.setVisibility(photo.count > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so a moved cell reports its current index.
                // Taps on a cell with no position are ignored.
                int tapped = holder.getBindingAdapterPosition();
                if (tapped != RecyclerView.NO_POSITION) {
                    listener.onPhotoClick(tapped);
                }
            }
        });
    }

    public static final class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView count;

        public PhotoHolder(View view) {
            super(view);
            image = view.findViewById(R.id.photo_image);
            count = view.findViewById(R.id.photo_count);
        }
    }
}
