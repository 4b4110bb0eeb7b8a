/*
 * Caches the four row views of item_sheet and a back reference to the adapter. The click listeners
 * and download callbacks use that reference to reach the shared context, the progress dialog and
 * the notify methods.
 */
package decor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.R;

public final class CatItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageButton playButton;
    public final ImageButton downloadButton;
    public final TextView detailView;
    public final CatItemAdapter adapter;
    
    public CatItemViewHolder(CatItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.playButton = itemView.findViewById(R.id.item_play);
        this.downloadButton = itemView.findViewById(R.id.item_download);
        this.detailView = itemView.findViewById(R.id.tv_details);
    }
}
