package app.handlers;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.mymovie.OfficeListedMovie;

import java.util.concurrent.TimeUnit;

/**
 * The "My Videos" rows over the MediaStore cursor that OfficeListedMovie queries: a thumbnail (a
 * frame of the video), the file name and the length. A tap on the row (VideoItemClickListener 0)
 * or on the thumbnail (1) opens the video in MyPlayer; the button (2) asks before deleting it.
 */
public final class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public Context context;
    public OfficeListedMovie activity;
    public Cursor cursor;

    @Override
    public final int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public final VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(VideoViewHolder holder, int position) {
        if (!cursor.moveToPosition(position)) {
            return;
        }
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        holder.name.setText(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
        long durationMs = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        // The same "%02d:%02d" (minutes not capped) as the players' details dialog.
        holder.duration.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMs),
                TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60));
        Glide.with(context).load(path).centerCrop().into(holder.thumbnail);
        holder.itemView.setOnClickListener(new VideoItemClickListener(this, position, 0));
        holder.thumbnail.setOnClickListener(new VideoItemClickListener(this, position, 1));
        holder.deleteButton.setOnClickListener(new VideoItemClickListener(this, position, 2));
    }

    /**
     * The views of one row (layout item_my_video).
     */
    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;
        public final TextView duration;
        public final ImageButton deleteButton;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumbnail);
            name = view.findViewById(R.id.video_name);
            duration = view.findViewById(R.id.video_duration);
            deleteButton = view.findViewById(R.id.video_delete);
        }
    }
}
