/*
 * RecyclerView adapter for the theme list. Each ItemTheme becomes an item_theme row with the
 * capitalised category as its title, a drawable looked up by the theme's name, and a download
 * button that shows only while no folder exists for the theme. Taps go to ThemeClickListener kind
 * 1. The public themes and context fields are filled from outside, and themes must be non-null
 * before the first layout.
 */
package app.theme2;

import com.dravotor.moviemaker.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import storage.StoryPath;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dravotor.moviemaker.theme.ItemTheme;

import java.io.File;
import java.util.ArrayList;

public final class ThemeListAdapter extends RecyclerView.Adapter {
    public ArrayList themes;
    public Context context;

    @Override
    public final int getItemCount() {
        return themes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeListHolder themeHolder = (ThemeListHolder) holder;

        ItemTheme theme = (ItemTheme) themes.get(position);

        String title = theme.category;

        // A null or empty category is shown as it is; "birthday" shows as "Birthday".
        if (title != null && !title.isEmpty()) {
            // Capitalize the first letter
            title = title.substring(0, 1).toUpperCase() + title.substring(1);
        }

        themeHolder.title.setText(title);

        // This path is the theme's expected install location: the category's theme dir, a slash,
        // and the theme's name.
        String themePath = StoryPath.getThemeDir(themeHolder.itemView.getContext(), theme.category) + "/" + theme.name;

        File themeFolder = new File(themePath);

        // Both branches set visibility because a recycled holder keeps the previous row's state; a
        // folder at getThemeDir(category)/name hides the button.
        if (themeFolder.isDirectory()) {

            themeHolder.actionButton.setVisibility(View.GONE);

        } else {

            themeHolder.actionButton.setVisibility(View.VISIBLE);

        }

        String imageName = theme.name;
        // The result is 0 when no drawable has that name.
        int imageResourceId = themeHolder.itemView.getContext().getResources().getIdentifier(
                imageName, "drawable", themeHolder.itemView.getContext().getPackageName());
        // With no disk cache, Glide reloads the drawable from resources whenever it is not held in
        // memory.
        Glide.with(themeHolder.itemView.getContext()).load(imageResourceId).diskCacheStrategy(DiskCacheStrategy.NONE).transition(DrawableTransitionOptions.withCrossFade()).into(themeHolder.image);


        // The listeners are replaced on every bind so that a recycled holder acts on its current
        // theme.
        themeHolder.image.setOnClickListener(new app.callbacks.ThemeClickListener(1, themeHolder, theme));

        // A tap on the image or the download button downloads or picks the theme (kind 1: this list).
        themeHolder.actionButton.setOnClickListener(new app.callbacks.ThemeClickListener(1, themeHolder, theme));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false);

        // The holder keeps a reference to this adapter.
        return new ThemeListHolder(this, view);
    }
}
