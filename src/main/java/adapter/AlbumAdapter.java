/*
 * Binds the album list to rows and keeps one ticked row. selectedPosition decides which row shows
 * its tick. A tap moves the tick, redraws the old and new rows, and then reports the tapped
 * position. The caller must set albums, inflater and listener before the list is shown.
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

import model.Album;

import java.util.ArrayList;

/**
 * The photo picker's album panel: each album with its first photo, name and photo count; the chosen album
 * (selectedPosition) is ticked. A tap ticks the row and tells listener.
 */
public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {
    /**
     * Raw list of Album objects. A null list shows no rows.
     */
    public ArrayList albums;
    public LayoutInflater inflater;
    public OnAlbumClickListener listener;
    public int selectedPosition;
    /**
     * The row ticked before the last tap, kept so that row can be redrawn without its tick.
     */
    public int previousPosition;

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(inflater.inflate(R.layout.item_picker_album, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        Album album = (Album) albums.get(position);
        holder.name.setText(album.name);
        holder.count.setText(String.valueOf(album.photos.size()));
        // Only an album with photos loads a cover, taken from its first photo's path.
        if (!album.photos.isEmpty()) {
            Glide.with(holder.cover).load(((ImageSelect) album.photos.get(0)).path).into(holder.cover);
        }
        // INVISIBLE rather than GONE keeps the row's layout the same whether it is ticked or not.
        holder.selected.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because rows can move after binding.
                // NO_POSITION means the row no longer maps to an item, so the tap is dropped.
                int tapped = holder.getBindingAdapterPosition();
                if (tapped == RecyclerView.NO_POSITION) {
                    return;
                }
                previousPosition = selectedPosition;
                selectedPosition = tapped;
                // Both rows are redrawn so the tick moves. Tapping the already ticked row redraws
                // it twice and it stays ticked.
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                listener.onAlbumClick(tapped);
            }
        });
    }

    public static final class AlbumHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView count;
        public final ImageView selected;

        public AlbumHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.album_cover);
            name = view.findViewById(R.id.album_name);
            count = view.findViewById(R.id.album_count);
            selected = view.findViewById(R.id.album_selected);
        }
    }
}
