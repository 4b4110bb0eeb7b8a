package app.callbacks;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.R;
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
                // commit() writes the "showcase" value synchronously before the click returns.
                showcaseActivity.findViewById(R.id.showcase_layout).setVisibility(View.GONE);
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
                        reorderActivity.pendingState = size;
                        // Zero and one selected image show the same "at least 2" message. Only the
                        // action listener kind differs (0 versus 1).
                        if (size == 0) {
                            Snackbar bar = Snackbar.make(reorderActivity.contentView, "Select at Least 2 images !", Snackbar.LENGTH_LONG);
                            bar.setAction("Ok", new ClearAndExitListener(this, 0));
                            SnackbarContentLayout actionView = (SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0);
                            actionView.getActionView().setTextColor(ContextCompat.getColor(reorderActivity, R.color.snackbar_action));
                            bar.show();
                        } else if (size != 1) {
                            // Two or more images: reset offset, show a non-cancelable progress
                            // dialog, then run firstTask.
                            reorderActivity.offset = 0;
                            Dialog dialog = new Dialog(reorderActivity);
                            reorderActivity.dialog = dialog;
                            dialog.setCancelable(false);
                            // FEATURE_NO_TITLE has to be requested before setContentView, or the
                            // window throws.
                            reorderActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            reorderActivity.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            reorderActivity.dialog.setContentView(R.layout.progress_dialog_files);
                            reorderActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            reorderActivity.dialog.setCanceledOnTouchOutside(false);
                            reorderActivity.progressBar = (ProgressBar) reorderActivity.dialog.findViewById(R.id.progress_bar);
                            if (reorderActivity.dialog.isShowing()) {
                                reorderActivity.dialog.dismiss();
                            }
                            reorderActivity.textView = (TextView) reorderActivity.dialog.findViewById(R.id.progress_text);
                            reorderActivity.progressBar.setProgress(0);
                            reorderActivity.textView.setText("Preparing files. Please wait...");
                            Window window = reorderActivity.dialog.getWindow();
                            window.setGravity(Gravity.CENTER);
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (!reorderActivity.dialog.isShowing()) {
                                reorderActivity.dialog.show();
                            }
                            // Started only after progressBar and textView are assigned and reset
                            // to 0.
                            TaskScheduler.execute(reorderActivity.firstTask);
                        } else {
                            Snackbar singleBar = Snackbar.make(reorderActivity.contentView, "Select at Least 2 images !", Snackbar.LENGTH_LONG);
                            singleBar.setAction("Ok", new ClearAndExitListener(this, 1));
                            SnackbarContentLayout actionView2 = (SnackbarContentLayout) ((ViewGroup) singleBar.getView()).getChildAt(0);
                            actionView2.getActionView().setTextColor(ContextCompat.getColor(reorderActivity, R.color.snackbar_action));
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
