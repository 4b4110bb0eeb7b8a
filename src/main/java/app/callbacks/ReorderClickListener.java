/*
 * Handles clicks on the slideshow reorder screen by kind. Kind 0 goes back, 1 goes back unless
 * AdGate reports busy, and 2 hides the showcase hint and saves it under "showcase". Any other kind
 * prepares the selected photos for the next step. It resets the temp folder and
 * MultiAppManager.fileList, records the selection count, then either warns that two images are
 * needed or opens a progress dialog and gives writePhotosTask to TaskScheduler. It writes the
 * activity's cacheDirPath, selectedCount, offset, dialog, progressBar and progressText fields.
 */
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

public final class ReorderClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The reorder activity whose fields and views every kind reads or writes; ClearAndExitListener
     * also reaches it through this field.
     */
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
                // commit() writes the "showcase" value synchronously before the click returns.
                activity.findViewById(R.id.showcase_layout).setVisibility(View.GONE);
                MultiAppManager.editor.putInt("showcase", 2);
                MultiAppManager.editor.commit();
                return;
            default: {
                // While AdGate reports busy the click is ignored, and nothing is cleared or
                // started.
                if (!AdGate.isBusy()) {
                    try {
                        // The temp folder is created if missing and then passed to
                        // FileUtils.deleteFolder before its absolute path is stored as
                        // cacheDirPath.
                        File file = new File(StoryPath.getTempDir(activity));
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        FileUtils.deleteFolder(file);
                        activity.cacheDirPath = file.getAbsolutePath();
                        ArrayList fileList = MultiAppManager.fileList;
                        if (fileList.size() > 0) {
                            fileList.clear();
                        }
                        // selectedCount is taken from the shared selection at click time, so it
                        // matches what writePhotosTask will find when it starts.
                        int size = ImageSelectStore.selectedImages.size();
                        activity.selectedCount = size;
                        // The count decides the path: 0 and 1 both show the same "Select at Least
                        // 2 images !" Snackbar, differing only in the ClearAndExitListener kind (0
                        // or 1) behind its Ok action. Two or more, for example 3, reach the
                        // progress-dialog branch.
                        if (size == 0) {
                            Snackbar bar = Snackbar.make(activity.contentView, "Select at Least 2 images !", Snackbar.LENGTH_LONG);
                            bar.setAction("Ok", new ClearAndExitListener(this, 0));
                            // The Snackbar view's first child is cast to SnackbarContentLayout to
                            // reach the action button and recolour it with snackbar_action.
                            SnackbarContentLayout actionView = (SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0);
                            actionView.getActionView().setTextColor(ContextCompat.getColor(activity, R.color.snackbar_action));
                            bar.show();
                        } else if (size != 1) {
                            // Two or more images: reset offset, show a non-cancelable progress
                            // dialog, then run writePhotosTask.
                            activity.offset = 0;
                            Dialog dialog = new Dialog(activity);
                            activity.dialog = dialog;
                            dialog.setCancelable(false);
                            // FEATURE_NO_TITLE has to be requested before setContentView, or the
                            // window throws.
                            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            activity.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            activity.dialog.setContentView(R.layout.progress_dialog_files);
                            activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            activity.dialog.setCanceledOnTouchOutside(false);
                            activity.progressBar = activity.dialog.findViewById(R.id.progress_bar);
                            if (activity.dialog.isShowing()) {
                                activity.dialog.dismiss();
                            }
                            activity.progressText = activity.dialog.findViewById(R.id.progress_text);
                            activity.progressBar.setProgress(0);
                            activity.progressText.setText("Preparing files. Please wait...");
                            Window window = activity.dialog.getWindow();
                            window.setGravity(Gravity.CENTER);
                            // The dialog spans the full width and only as much height as its
                            // content, centred on screen.
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (!activity.dialog.isShowing()) {
                                activity.dialog.show();
                            }
                            // Started only after progressBar and progressText are assigned and reset
                            // to 0.
                            TaskScheduler.execute(activity.writePhotosTask);
                        } else {
                            Snackbar singleBar = Snackbar.make(activity.contentView, "Select at Least 2 images !", Snackbar.LENGTH_LONG);
                            singleBar.setAction("Ok", new ClearAndExitListener(this, 1));
                            SnackbarContentLayout actionView2 = (SnackbarContentLayout) ((ViewGroup) singleBar.getView()).getChildAt(0);
                            actionView2.getActionView().setTextColor(ContextCompat.getColor(activity, R.color.snackbar_action));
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
