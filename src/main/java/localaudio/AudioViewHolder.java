package localaudio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import audiolist.AudioListAdapter;

import com.dravotor.moviemaker.R;

/**
 * Row holder for the item_audio layout. It keeps its adapter so the row's click listener can reach
 * the hosting activity.
 */
public final class AudioViewHolder extends RecyclerView.ViewHolder {
    public final AudioListAdapter adapter;
    public final TextView titleView;
    public final TextView detailView;
    public final ImageButton downloadButton;

    public AudioViewHolder(AudioListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.detailView = itemView.findViewById(R.id.tv_details);
        this.downloadButton = itemView.findViewById(R.id.item_download);
    }
}
