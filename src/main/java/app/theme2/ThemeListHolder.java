/*
 * View holder for a theme list row. It looks up the title, image and action button in item_theme
 * once, for reuse on every bind, and keeps the ThemeListAdapter that created it.
 */
package app.theme2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.R;

public final class ThemeListHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView title;
    public final ImageView image;
    public final ThemeListAdapter adapter;
    public final ImageButton actionButton;

    public ThemeListHolder(ThemeListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        // A layout without one of these ids leaves that field null, and the bind would then fail
        // on it.
        actionButton = itemView.findViewById(R.id.actionButton);
    }
}
