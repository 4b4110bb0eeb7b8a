package audiolist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.slideshowmusic.fragementlocal.offline.AudioItem;

import decor.MusicItemClickListener;

import java.util.ArrayList;

import localaudio.AudioViewHolder;

/**
 * The device's audio files (AudioListFragment). items is replaced, not copied: by the query result
 * and by each search. A row tap hands the file to the hosting activity (MusicItemClickListener
 * mode 2).
 */
public final class AudioListAdapter extends RecyclerView.Adapter {
    public ArrayList<AudioItem> items;
    public FragmentActivity activity;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio, viewGroup, false);
        return new AudioViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AudioViewHolder holder = (AudioViewHolder) viewHolder;
        AudioItem item = this.items.get(position);
        holder.titleView.setText("" + item.title);
        // ResultConsumer puts the file path in artist and the "mm:ss" duration in path.
        holder.detailView.setText("" + item.path);
        holder.itemView.setOnClickListener(new MusicItemClickListener(holder, item.artist, item, 2));
    }
}
