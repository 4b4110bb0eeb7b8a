/*
 * Handles taps for song rows in the online and offline lists, with mode choosing the case. Unless
 * AdGate reports blocked, a row tap passes an existing file to SlideshowMusicActivity.setSong and
 * otherwise simulates a tap on the row's download button. When the file is absent and a network is
 * connected, the online download button builds a progress dialog on the adapter and runs
 * SongDownloadTask on the io scheduler. The task posts ProgressUpdater runnables that move the
 * bar, and its outcome goes to two DownloadResultConsumer instances on the main thread.
 */
package decor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdGate;

import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicActivity;
import com.dravotor.moviemaker.slideshowmusic.fragementlocal.offline.AudioItem;
import com.dravotor.moviemaker.slideshowmusic.fragementonline.categories.CatItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import localaudio.AudioViewHolder;
import tasks.ViewPostRunnable;

public final class MusicItemClickListener implements View.OnClickListener {
    /**
     * Cast to CatItemViewHolder in modes 0 and 1 and to AudioViewHolder otherwise, so mode must
     * match the holder type or the cast throws.
     */
    public final RecyclerView.ViewHolder holder;
    /**
     * Local file path resolved by the adapter; whether this file exists at click time decides
     * between playing and downloading.
     */
    public final String path;
    /**
     * A CatItem in modes 0 and 1 and an AudioItem otherwise, matching the casts below.
     */
    public final Object item;

    // 0: online item row, 1: online download button, otherwise: offline audio row
    public final int mode;

    public MusicItemClickListener(RecyclerView.ViewHolder viewHolder, String path, Object item, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
        this.path = path;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Log.e("itemView", "itemView");
                
                // While AdGate reports blocked, a row click does nothing.
                if (!AdGate.isBlocked()) {
                    
                    // Existence is checked at click time, not bind time, so a download that
                    // finished since the last bind still plays.
                    if (new File(this.path).exists()) {
                        
                        CatItemViewHolder holder = (CatItemViewHolder) this.holder;
                        
                        // The holder is no longer bound to an item, so the click is ignored.
                        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                        
                        Context context = holder.adapter.context;
                        
                        // setSong is reached only when the adapter's context is a
                        // SlideshowMusicActivity; in any other host the tap does nothing.
                        if (context instanceof SlideshowMusicActivity) {
                            ((SlideshowMusicActivity) context).setSong(this.path, ((CatItem) this.item).name, ((CatItem) this.item).copyright);
                        }
                        
                    } else {
                        
                        ((CatItemViewHolder) this.holder).downloadButton.performClick();
                    }
                }
                
                break;
            
            case 1:
                // A file already on disk makes the download button do nothing.
                if(!(new File(this.path).exists())){
                    // The remote address ends in category + "/" + url. These are the same fields
                    // the adapter uses to build the local folder and file name.
                    String songUrl = MultiAppManager.music("8XVnIDEwLCAyM8EyIC0gQ30udmVydGVyLlRvU3RyaW5nK111aXRD") + ((CatItem) item).category + "/" + ((CatItem) item).url;
                    CatItemViewHolder holder = (CatItemViewHolder) this.holder;
                    
                    Context context = holder.adapter.context;
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    // A link that is still connecting counts as connected, so the download may
                    // start before the network is fully up.
                    boolean isNetworkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                    
                    if (isNetworkConnected) {
                        // A new dialog is created for each download and stored on the adapter,
                        // overwriting any earlier reference. ProgressUpdater and
                        // DownloadResultConsumer read these adapter fields when they run, so they
                        // act on the most recent dialog.
                        holder.adapter.progressDialog = new Dialog(holder.itemView.getContext());
                        holder.adapter.progressDialog.setCancelable(false);
                        holder.adapter.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        holder.adapter.progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        // The dialog_downlaod layout must contain the progress and tv_status views
                        // that are looked up below, or the setProgress and setText calls fail.
                        holder.adapter.progressDialog.setContentView(R.layout.dialog_downlaod);
                        holder.adapter.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        holder.adapter.progressDialog.setCanceledOnTouchOutside(false);
                        
                        holder.adapter.progressBar = holder.adapter.progressDialog.findViewById(R.id.progress);
                        
                        if (holder.adapter.progressDialog.isShowing()) {
                            holder.adapter.progressDialog.dismiss();
                        }
                        
                        holder.adapter.statusText = holder.adapter.progressDialog.findViewById(R.id.tv_status);
                        holder.adapter.progressBar.setProgress(0);
                        holder.adapter.statusText.setText("Downloading Music...");
                        
                        Window window = holder.adapter.progressDialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        
                        // The dialog spans the full width, sizes its height to its content and is
                        // centred.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        
                        // Show the dialog if it's not already showing
                        if (!holder.adapter.progressDialog.isShowing()) {
                            holder.adapter.progressDialog.show();
                        }
                        
                        // fromCallable runs SongDownloadTask on an io thread, and observeOn moves
                        // the outcome to the main thread. The returned path goes to the mode 0
                        // consumer and any error to the mode 1 consumer. A null return from the
                        // task makes fromCallable emit an error, so a failed download also reaches
                        // the error consumer.
                        Disposable disposable = Observable
                                .fromCallable(new SongDownloadTask(MusicItemClickListener.this, songUrl, path))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new DownloadResultConsumer(this,0),
                                        new DownloadResultConsumer(this,1)
                                );
                        
                        // The subscription is added to the adapter's composite so it can be
                        // disposed together with the other downloads.
                        holder.adapter.disposables.add(disposable);
                        
                        
                    }
                    else if (view != null) {
                        // Posting to the tapped view runs the no-network handling on that view's
                        // message queue after this click returns.
                        view.post(new ViewPostRunnable(MusicItemClickListener.this, view,24,false));
                    }
                    
                }
                
                
                break;
            
            default:
                // Offline audio rows follow the same play-or-download rule as mode 0, reached
                // through AudioViewHolder.
                if (!AdGate.isBlocked()) {
                    
                    if (new File(this.path).exists()) {
                        
                        AudioViewHolder holder = (AudioViewHolder) this.holder;
                        
                        // A holder that is no longer bound to an item ignores the tap.
                        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                        
                        Context context = holder.adapter.activity;
                        
                        if (context instanceof SlideshowMusicActivity) {
                            ((SlideshowMusicActivity) context).setSong(this.path, ((AudioItem) this.item).title, "");
                        }
                        
                    } else {
                        
                        ((AudioViewHolder) this.holder).downloadButton.performClick();
                    }
                }
                break;
        }
        
    }
}
