package app.handlers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;

import app.callbacks.ReorderAdapter;
import app.callbacks.ThemeClickListener;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.dravotor.moviemaker.mymovie.MyPlayer;
import com.dravotor.moviemaker.mymovie.StatusPlayer;
import com.dravotor.moviemaker.reorder.SlideshowReorderActivity;
import com.dravotor.moviemaker.taskscheduler.TaskScheduler;

import java.io.File;

import store.ImageSelectStore;

/**
 * The confirming button of a delete or leave dialog; mode decides what target is.
 * 0 (MyPlayer) and 1 (StatusPlayer): "Deleting Video...." shows in the player's progressDialog and
 * BackgroundTask 1 / 5 deletes the played video off the UI thread (then 0 / 4 on it; they read
 * target through the task's payload). 2 (a My Videos row's VideoItemClickListener): DispatchTask
 * deletes the row's video (BackgroundTask 7). 4 (the arrange screen's ThemeClickListener kind 0):
 * the photo at the activity's deletePosition leaves the chosen photos and the grid. 7
 * (SlideshowProductionActivity): "Exit" leaves the editor. Any other mode, built with 9: the
 * StatusPlayer delete that lands on the dashboard (BackgroundTask 9, then 8).
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public DeleteConfirmListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                MyPlayer player = (MyPlayer) this.target;
                dialog.dismiss();
                player.progressDialog = showDeleting(player);
                TaskScheduler.execute(new BackgroundTask(this, 1));
                return;
            }
            case 1: {
                StatusPlayer player = (StatusPlayer) this.target;
                dialog.dismiss();
                player.progressDialog = showDeleting(player);
                TaskScheduler.execute(new BackgroundTask(this, 5));
                return;
            }
            case 2: {
                VideoItemClickListener itemListener = (VideoItemClickListener) this.target;
                Cursor cursor = itemListener.adapter.cursor;
                if (!cursor.moveToPosition(itemListener.position)) {
                    dialog.dismiss();
                    return;
                }
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                // Runs on the main thread after this click: BackgroundTask 7 refreshes the list.
                TaskScheduler.schedule(new DispatchTask(new File(path), path, this, dialog));
                return;
            }
            case 4: {
                ReorderAdapter adapter = (ReorderAdapter) ((ThemeClickListener) this.target).holder;
                SlideshowReorderActivity activity = adapter.activity;
                int position = activity.deletePosition;
                dialog.dismiss();
                if (position < 0 || position >= adapter.items.size()) {
                    return;
                }
                // The store's lists are one list; the grid keeps its own copy of it.
                ImageSelectStore.orderedItems.remove(position);
                adapter.items.remove(position);
                for (int i = position; i < ImageSelectStore.orderedItems.size(); i++) {
                    ImageSelectStore.orderedItems.get(i).position = i;
                }
                adapter.notifyItemRemoved(position);
                // The rows after it show new numbers.
                adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
                activity.countText.setText("(" + ImageSelectStore.orderedItems.size() + ")");
                return;
            }
            case 7:
                dialog.dismiss();
                ((SlideshowProductionActivity) this.target).finish();
                return;
            default: {
                StatusPlayer player = (StatusPlayer) this.target;
                dialog.dismiss();
                player.progressDialog = showDeleting(player);
                TaskScheduler.execute(new BackgroundTask(this, 9));
                return;
            }
        }
    }

    /**
     * The non-cancelable "Deleting Video...." dialog over the player while the delete runs.
     */
    private static ProgressDialog showDeleting(Activity player) {
        ProgressDialog progressDialog = new ProgressDialog(player, R.style.AlertDialogTheme);
        progressDialog.setMessage("Deleting Video....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }
}
