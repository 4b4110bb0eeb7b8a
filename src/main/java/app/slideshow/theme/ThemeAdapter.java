/*
 * Each row's frame color comes only from its item's selected flag. The two selection methods
 * rewrite that flag on every item and redraw the strip. The frame therefore follows the data, not
 * view state. Callers set context, items and thumbnails before the list binds.
 */
package app.slideshow.theme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.tabmode.ItemMode;

import java.util.ArrayList;

/**
 * The editor's theme strip: one thumbnail and name per ItemMode (item 0 is "remove"), the
 * selected one framed. thumbnails is parallel to items.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {
    public static final int SELECTED_COLOR = Color.parseColor("#478AEA");

    public Integer[] thumbnails;
    public ArrayList<ItemMode> items;
    public Context context;

    /**
     * Frames the item at position and no other.
     */
    public void setSelectedPosition(int position) {
        // Setting every flag keeps at most one item framed, and a position outside 0 to size-1
        // frames none. For example, position 2 of 5 leaves items 0, 1, 3 and 4 false.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = i == position;
        }
        // Any row may have lost or gained its frame, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Frames the theme with this name ("love1", or "remove" for item 0).
     */
    public void selectTheme(String name) {
        for (ItemMode item : items) {
            // The match is exact and case-sensitive. A name matching no item clears every frame,
            // and duplicate names frame each match.
            item.selected = item.name.equals(name);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_editor_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ItemMode item = items.get(position);
        // thumbnails needs an entry for every position below items.size().
        holder.image.setImageResource(thumbnails[position]);
        holder.name.setText(item.name);
        // Transparent is set explicitly because a recycled holder keeps the previous row's
        // background.
        holder.itemView.setBackgroundColor(item.selected ? SELECTED_COLOR : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        // A null items list shows an empty strip instead of failing.
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image_thumb);
            name = view.findViewById(R.id.text_thumb_name);
        }
    }
}
