/*
 * Feeds a RecyclerView of selected images for reordering. The row count comes from items, copied
 * from ImageSelectStore.allItems, while onBindViewHolder reads each row's image from
 * ImageSelectStore.orderedItems at the same position, so the two lists must keep the same length
 * and order; ReorderTouchCallback keeps them in step on drag and swipe. Each bound row shows its
 * 1-based number, loads its image path through Glide and gets click listeners on the thumbnail and
 * remove button.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.reorder.touch.ReorderListener;

import com.bumptech.glide.util.Preconditions;

import store.ImageSelectStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.reorder.SlideshowReorderActivity;
import com.dravotor.moviemaker.reorder.object.ImageSelect;

import java.util.ArrayList;

public final class ReorderAdapter extends RecyclerView.Adapter implements ReorderListener {
    public final SlideshowReorderActivity activity;
    public final ArrayList<ImageSelect> items = new ArrayList<>();

    public ReorderAdapter(SlideshowReorderActivity activity) {
        this.activity = activity;
        // Copies the current entries, so later moves and removals change this list and not
        // allItems.
        items.addAll(ImageSelectStore.allItems);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReorderViewHolder holder = (ReorderViewHolder) viewHolder;
        // Positions are 0-based, so the first row shows 1.
        holder.positionText.setText("" + (position + 1));
        ImageSelect imageSelect = ImageSelectStore.orderedItems.get(position);
        String path = imageSelect.path;
        ImageView imageView = holder.thumbnail;
        if (path != null && imageView != null) {
            Preconditions.checkNotNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Glide's retriever ties the request to the activity's lifecycle.
            RequestManager requestManager = Glide.get(activity).getRequestManagerRetriever().get(activity);
            requestManager.asDrawable().load(path).into(imageView);
        }
        imageView.setOnClickListener(new ActionClickListener(this, 0));
        ThemeClickListener clickListener = new ThemeClickListener(0, this, holder);
        holder.removeButton.setOnClickListener(clickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reorder_list, viewGroup, false);
        return new ReorderViewHolder(this, view);
    }
}
