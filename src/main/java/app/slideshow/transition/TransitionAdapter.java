package app.slideshow.transition;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.data.transition.TransitionData;

import java.util.ArrayList;

/**
 * The editor's transition strip: one thumbnail and name per TransitionData, the selected one
 * framed. thumbnails is parallel to items. A picked transition is remembered under "transition"
 * in the preferences given (ThemeListSetup passes the "person" file and its editor).
 */
public final class TransitionAdapter extends RecyclerView.Adapter<TransitionAdapter.Holder> {
    public static final int SELECTED_COLOR = Color.parseColor("#F97C3C");

    public Integer[] thumbnails;
    public ArrayList<TransitionData> items;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;

    /**
     * Frames the item at position and no other.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = i == position;
        }
        notifyDataSetChanged();
    }

    /**
     * The user's pick: remembered in the preferences and framed.
     */
    public void selectTransition(int position) {
        editor.putInt("transition", position);
        editor.apply();
        setSelectedPosition(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_editor_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TransitionData item = items.get(position);
        holder.image.setImageResource(thumbnails[position]);
        holder.name.setText(item.name);
        holder.itemView.setBackgroundColor(item.selected ? SELECTED_COLOR : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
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
