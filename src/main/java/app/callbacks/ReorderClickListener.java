package app.callbacks;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.reorder.SlideshowReorderActivity;
import com.dravotor.moviemaker.taskscheduler.TaskScheduler;

import com.google.android.material.snackbar.Snackbar;

import storage.FileUtils;
import storage.StoryPath;
import store.ImageSelectStore;
import ads.AdGate;

import java.io.File;
import java.util.ArrayList;

/**
 * Click handler for the reorder screen. Kind 0 goes back; kind 1 goes back unless an ad is busy;
 * kind 2 hides the showcase; any other kind starts file preparation.
 */
public final class ReorderClickListener implements View.OnClickListener {
    public final int kind;
    public final SlideshowReorderActivity activity;

    public ReorderClickListener(SlideshowReorderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                if (!AdGate.isBusy()) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 2:
                SlideshowReorderActivity showcaseActivity = activity;
                // 8 is View.GONE. commit() writes the "showcase" value synchronously before the
                // click returns.
                showcaseActivity.findViewById(2131362362).setVisibility(8);
                MultiAppManager.editor.putInt("showcase", 2);
                MultiAppManager.editor.commit();
                return;
            default: {
                SlideshowReorderActivity reorderActivity = activity;
                if (!AdGate.isBusy()) {
                    // Any exception in here is swallowed, leaving neither a message nor a dialog.
                    try {
                        // The temp dir is created if missing, then passed to deleteFolder before
                        // its path is stored on the activity.
                        File file = new File(StoryPath.getTempDir(reorderActivity));
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        FileUtils.deleteFolder(file);
                        reorderActivity.cacheDirPath = file.getAbsolutePath();
                        ArrayList arrayList = MultiAppManager.fileList;
                        // The shared file list is emptied before a new preparation starts.
                        if (arrayList.size() > 0) {
                            arrayList.clear();
                        }
                        int size = ImageSelectStore.selectedImages.size();
                        reorderActivity.selectedCount = size;
                        // Zero and one selected image show the same "at least 2" message. Only the
                        // action listener kind differs (0 versus 1).
                        if (size == 0) {
                            Snackbar bar = Snackbar.make(reorderActivity.contentView, "Select at Least 2 images !", 0);
                            bar.setAction("Ok", new ClearAndExitListener(this, 0));
                            SnackbarContentLayout actionView = (SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0);
                            actionView.getActionView().setTextColor(ContextCompat.getColor(reorderActivity, 2131099797));
                            bar.show();
                        } else if (size != 1) {
                            // Two or more images: reset offset, show a non-cancelable progress
                            // dialog, then run writePhotosTask.
                            reorderActivity.offset = 0;
                            Dialog dialog = new Dialog(reorderActivity);
                            reorderActivity.dialog = dialog;
                            dialog.setCancelable(false);
                            // Feature 1 is FEATURE_NO_TITLE. It has to be requested before
                            // setContentView, or the window throws.
                            reorderActivity.dialog.requestWindowFeature(1);
                            reorderActivity.dialog.getWindow().requestFeature(1);
                            reorderActivity.dialog.setContentView(2131558579);
                            reorderActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            reorderActivity.dialog.setCanceledOnTouchOutside(false);
                            reorderActivity.progressBar = (ProgressBar) reorderActivity.dialog.findViewById(2131362388);
                            if (reorderActivity.dialog.isShowing()) {
                                reorderActivity.dialog.dismiss();
                            }
                            reorderActivity.progressText = (TextView) reorderActivity.dialog.findViewById(2131362603);
                            reorderActivity.progressBar.setProgress(0);
                            reorderActivity.progressText.setText("Preparing files. Please wait...");
                            Window window = reorderActivity.dialog.getWindow();
                            // 17 centres the window; -1, -2 means full width and wrapped height.
                            window.setGravity(17);
                            window.setLayout(-1, -2);
                            if (!reorderActivity.dialog.isShowing()) {
                                reorderActivity.dialog.show();
                            }
                            // Started only after progressBar and textView are assigned and reset
                            // to 0.
                            TaskScheduler.execute(reorderActivity.writePhotosTask);
                        } else {
                            Snackbar singleBar = Snackbar.make(reorderActivity.contentView, "Select at Least 2 images !", 0);
                            singleBar.setAction("Ok", new ClearAndExitListener(this, 1));
                            SnackbarContentLayout actionView2 = (SnackbarContentLayout) ((ViewGroup) singleBar.getView()).getChildAt(0);
                            actionView2.getActionView().setTextColor(ContextCompat.getColor(reorderActivity, 2131099797));
                            singleBar.show();
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            }
        }
    }
}
