/*
 * Binds a list of online category items to rows inflated from item_sheet, choosing for each row
 * whether to show the download button or the size detail by checking whether the item's file
 * already exists locally. The adapter also holds the state its click listeners and download
 * callbacks share: the composite of download subscriptions and the progress dialog, bar and status
 * text that MusicItemClickListener creates and that ProgressUpdater and DownloadResultConsumer
 * later update or dismiss. Because those views are single fields on the adapter, starting a new
 * download replaces the references to the previous dialog.
 */
package decor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.slideshowmusic.fragementonline.categories.CatClickListener;
import com.dravotor.moviemaker.slideshowmusic.fragementonline.categories.CatItem;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import storage.FileUtils;

public final class CatItemAdapter extends RecyclerView.Adapter {
    public final FragmentManager fragmentManager;
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Replaced wholesale by setItems rather than copied; getItemCount and onBindViewHolder read
     * whatever list was passed last.
     */
    public ArrayList<CatItem> items;
    /**
     * Collects every download subscription started from a row; nothing in this class disposes it.
     */
    public final CompositeDisposable disposables;
    /**
     * Null until the first download starts; DownloadResultConsumer checks for null before
     * dismissing.
     */
    public Dialog progressDialog;
    public ProgressBar progressBar;
    public TextView statusText;

    /**
     * The activity is kept as the context because onBindViewHolder and DownloadResultConsumer cast
     * it back to Activity.
     */
    public CatItemAdapter(FragmentActivity activity, FragmentManager fragmentManager, LifecycleOwner lifecycleOwner) {
        this.fragmentManager = fragmentManager;
        this.context = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.items = new ArrayList<>();
        this.disposables = new CompositeDisposable();
    }

    /**
     * The whole list is redrawn because no diff is computed; a null argument would make
     * getItemCount throw.
     */
    public void setItems(ArrayList<CatItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CatItemViewHolder holder = (CatItemViewHolder) viewHolder;
        CatItem item = this.items.get(position);
        Activity activity = (Activity) holder.adapter.context;
        // The local path is the category's folder plus the item's url, the same two fields the
        // download button uses to build the remote address.
        String folder = FileUtils.getFolderPath(activity, item.category);
        String path = resolvePath(folder, item.url);
        
        // Concatenating with an empty string turns a null name or size into the text null instead
        // of throwing.
        holder.titleView.setText("" + item.name);
        holder.detailView.setText("" + item.size);
        
        // A file on disk means the item is already downloaded, so the size shows and the download
        // button hides. After a successful download, notifyItemChanged rebinds the row and this
        // check flips.
        if (new File(path).exists()) {
            holder.downloadButton.setVisibility(View.GONE);
            holder.detailView.setVisibility(View.VISIBLE);
        } else {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.detailView.setVisibility(View.GONE);
        }
        
        // Both listeners get the same resolved path, so the file a download writes is the one a
        // later row tap plays.
        holder.itemView.setOnClickListener(new MusicItemClickListener(holder, path, item, 0));
        holder.downloadButton.setOnClickListener(new MusicItemClickListener(holder, path, item, 1));
        holder.playButton.setOnClickListener(new CatClickListener(1, holder, item));
    }

    /**
     * Keeps name inside folder by comparing canonical paths, keeping name only if the result
     * starts with the folder's canonical path plus a separator. Example: folder /a/b with x.mp3
     * gives /a/b/x.mp3; ../c.mp3 resolves to /a/c.mp3, fails the check, and falls back to
     * /a/b/c.mp3 using only the last segment. An IOException takes the same fallback.
     */
    private static String resolvePath(String folder, String name) {
        if (name == null) {
            return folder + "/" + name;
        }
        File base = new File(folder);
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            if (new File(base, name).getCanonicalPath().startsWith(basePath)) {
                return folder + "/" + name;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return folder + "/" + new File(name).getName();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sheet, viewGroup, false);
        return new CatItemViewHolder(this, view);
    }

}
