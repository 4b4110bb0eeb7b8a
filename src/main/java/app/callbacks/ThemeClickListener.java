/*
 * Handles three kinds of click. Kind 0 asks to confirm deleting a photo on the reorder screen,
 * storing its adapter position on the activity before the dialog appears. Kind 1 handles a list
 * item in ThemeActivity and any other kind a grid item in ThemDownloadActivity. Both derive the
 * theme's download URL, folder and zip paths from an ItemTheme and store them on the activity. If
 * the theme folder is missing and a network is up, they show a progress dialog and download on the
 * io scheduler, observing the result on the main thread.
 */
package app.callbacks;

import app.theme2.ThemeListHolder;
import app.theme2.ThemeGridHolder;
import app.theme2.DownloadTask;
import app.theme2.DownloadResultConsumer;
import app.theme2.ThemeDownloadConsumer;
import app.theme2.ThemeResultConsumer;
import app.handlers.DeleteConfirmListener;
import app.handlers.DismissClickListener;
import ads.AdGate;
import imaging.BitmapUtils;
import storage.StoryPath;
import text.StringConcat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.theme.ItemTheme;
import com.dravotor.moviemaker.theme.ThemDownloadActivity;
import com.dravotor.moviemaker.theme.ThemeActivity;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

public final class ThemeClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * holder and item change type with kind: ReorderAdapter and ReorderViewHolder for 0, otherwise
     * ThemeListHolder or ThemeGridHolder with an ItemTheme.
     */
    public final Object holder;
    public final Object item;

    public ThemeClickListener(int kind, Object holder, Object item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReorderViewHolder viewHolder = (ReorderViewHolder) this.item;
                viewHolder.getBindingAdapterPosition();
                ReorderAdapter reorderAdapter = (ReorderAdapter) this.holder;
                // The position is read when the click happens, so it reflects any reordering since
                // the holder was bound; the OK listener is built on this instance.
                reorderAdapter.activity.deletePosition = viewHolder.getBindingAdapterPosition();
                AlertDialog.Builder builder = new AlertDialog.Builder(reorderAdapter.activity, R.style.AlertDialogTheme);
                builder.setMessage("Delete this Photo?");
                builder.setPositiveButton("OK", new DeleteConfirmListener(this, 4));
                builder.setNegativeButton("Cancel", new DismissClickListener(4));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Attributes are copied from the shown dialog's window, so only width, margin and
                // height below replace the current values.
                layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
                // Screens at least 720 px wide get a fixed 320 dp width, for example 960 px at
                // density 3.0. Narrower screens fill the width with an 8 dp margin expressed as a
                // fraction, for example 8 × 2.0 / 640 = 0.025.
                if (BitmapUtils.getScreenWidth() >= 720) {
                    layoutParams.width = (int) (320.0f * Resources.getSystem().getDisplayMetrics().density);
                } else {
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // horizontalMargin is a fraction of the screen width, not pixels.
                    layoutParams.horizontalMargin = 8.0f * Resources.getSystem().getDisplayMetrics().density / BitmapUtils.getScreenWidth();
                }
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alertDialog.getWindow().setAttributes(layoutParams);
                return;
            case 1:
                Log.e("===", "==");
                // While AdGate reports busy, the item click is ignored.
                if (!AdGate.isBusy()) {

                    ThemeListHolder listHolder = (ThemeListHolder) this.holder;
                    // A holder that is no longer bound ignores the click.
                    if (listHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        Context context = listHolder.adapter.context;
                        // Only a ThemeActivity context is handled; for any other context the click
                        // does nothing.
                        if (context instanceof ThemeActivity) {
                            ThemeActivity themeActivity = (ThemeActivity) context;
                            ItemTheme itemTheme = (ItemTheme) this.item;
                            String name = itemTheme.name;
                            int id = itemTheme.id;
                            // The item's category is used both as the URL path segment and as the
                            // local category folder.
                            String url = itemTheme.category;
                            // The static selectedPosition is set to the theme id before the folder
                            // check, so it changes even when no result is returned later.
                            ThemeActivity.selectedPosition = id;

                            String categoryDir = StoryPath.getThemeDir(themeActivity, url);
                            // For category "love" and name "rose", themePath is the category
                            // folder plus "/rose", and zipPath is the same plus ".zip".
                            String themePath = StringConcat.concat3(categoryDir, "/", name);
                            // The base URL comes from MultiAppManager.theme on a fixed argument.
                            // The category, File.separator, the name and ".zip" are appended, so
                            // the example ends in "love/rose.zip".
                            String themeUrl = MultiAppManager.theme("8XVnIDEwLCAyM8EyIC0gQ30udmVydGVyLlRvU3RyaW5nK111aXRD");
                            themeActivity.downloadUrl = themeUrl + url + File.separator + name + ".zip";
                            // themeDir holds the same path as themePath, kept on the activity
                            // alongside downloadUrl and zipPath.
                            themeActivity.themeDir = StringConcat.concat3(categoryDir, "/", name);
                            themeActivity.zipPath = StringConcat.concat4(categoryDir, "/", name, ".zip");

                            File themeFolder = new File(themePath);
                            // An existing directory means the theme is already present. Category,
                            // filename and id are returned with RESULT_OK and the activity
                            // finishes without downloading.
                            if (themeFolder.isDirectory()) {
                                Log.e("", "=Exits=" + themeFolder);
                                Intent intent = new Intent();
                                intent.putExtra("category", url);
                                intent.putExtra("filename", name);
                                intent.putExtra("position", id);
                                themeActivity.setResult(Activity.RESULT_OK, intent);
                                themeActivity.finish();
                            } else {
                                Log.e("", "=No Exits=" + themeFolder);
                                ConnectivityManager connectivityManager = (ConnectivityManager) themeActivity.getSystemService( Context.CONNECTIVITY_SERVICE);
                                // A missing ConnectivityManager or no active network gives null
                                // here. That, or a network that is neither connected nor
                                // connecting, shows the no-connection dialog and downloads
                                // nothing.
                                NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                                if (activeNetwork == null || !connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                                    AlertDialog noInternetDialog = new AlertDialog.Builder(themeActivity).create();
                                    noInternetDialog.setTitle("No Internet Connection");
                                    noInternetDialog.setMessage("You don't have internet connection.");
                                    noInternetDialog.setButton("OK", new DismissClickListener(7));
                                    noInternetDialog.show();
                                    return;
                                }
                                Log.e("download_url", "=" + themeActivity.downloadUrl);
                                Log.e("download_output", "=" + themeActivity.zipPath);
                                // A new non-cancelable dialog is built on each download click and
                                // stored on the activity, replacing any earlier reference.
                                themeActivity.progressDialog = new Dialog(themeActivity);
                                themeActivity.progressDialog.setCancelable(false);
                                themeActivity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                themeActivity.progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                themeActivity.progressDialog.setContentView(R.layout.progress_dialog_theme);
                                themeActivity.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                themeActivity.progressDialog.setCanceledOnTouchOutside(false);
                                themeActivity.progressBar = themeActivity.progressDialog.findViewById(R.id.progress_bar);
                                if (themeActivity.progressDialog.isShowing()) {
                                    themeActivity.progressDialog.dismiss();
                                }
                                themeActivity.progressText = themeActivity.progressDialog.findViewById(R.id.progress_text);
                                // The bar starts at 0 and the text is set before the dialog is
                                // shown, so the download begins from a reset state.
                                themeActivity.progressBar.setProgress(0);
                                themeActivity.progressText.setText("Downloading Theme...");
                                Window window = themeActivity.progressDialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                if (!themeActivity.progressDialog.isShowing()) {
                                    themeActivity.progressDialog.show();
                                }
                                // DownloadTask kind 1 runs on Schedulers.io(). Its result reaches
                                // ThemeDownloadConsumer on the main thread with the category and
                                // name, and errors go to ThemeResultConsumer kind 1.
                                Disposable download = Observable.fromCallable(new DownloadTask(1, themeActivity, themePath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThemeDownloadConsumer(themeActivity, url, name), new ThemeResultConsumer(themeActivity, 1));
                                // The subscription is kept in the activity's disposables so it can
                                // be disposed together with the activity's other subscriptions.
                                themeActivity.disposables.add(download);
                                return;
                            }
                        }
                    }
                }
                return;
            default:
                Log.e("===", "==");
                if (!AdGate.isBusy()) {
                    // The grid path mirrors the list path with ThemDownloadActivity, but it does
                    // not set selectedPosition.
                    ThemeGridHolder gridHolder = (ThemeGridHolder) this.holder;
                    if (gridHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        Context context = gridHolder.adapter.context;
                        if (context instanceof ThemDownloadActivity) {
                            ThemDownloadActivity themeActivity = (ThemDownloadActivity) context;
                            ItemTheme itemTheme = (ItemTheme) this.item;
                            String name = itemTheme.name;
                            int id = itemTheme.id;
                            String url = itemTheme.category;

                            String categoryDir = StoryPath.getThemeDir(themeActivity, url);
                            String themePath = StringConcat.concat3(categoryDir, "/", name);
                            String themeUrl = MultiAppManager.theme("8XVnIDEwLCAyM8EyIC0gQ30udmVydGVyLlRvU3RyaW5nK111aXRD");
                            themeActivity.downloadUrl = themeUrl + url + File.separator + name + ".zip";
                            themeActivity.themeDir = StringConcat.concat3(categoryDir, "/", name);
                            themeActivity.zipPath = StringConcat.concat4(categoryDir, "/", name, ".zip");



                            File themeFolder = new File(themePath);
                            // An existing folder is only logged here: no result is set and the
                            // activity stays open.
                            if (themeFolder.isDirectory()) {
                                Log.e("", "=Exits=" + themeFolder);
                            } else {
                                Log.e("", "=No Exits=" + themeFolder);
                                ConnectivityManager connectivityManager = (ConnectivityManager) themeActivity.getSystemService( Context.CONNECTIVITY_SERVICE);
                                NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                                if (activeNetwork == null || !connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                                    AlertDialog noInternetDialog = new AlertDialog.Builder(themeActivity).create();
                                    noInternetDialog.setTitle("No Internet Connection");
                                    noInternetDialog.setMessage("You don't have internet connection.");
                                    // The no-connection dialog's OK uses DismissClickListener kind
                                    // 6 here, against kind 7 in the list path.
                                    noInternetDialog.setButton("OK", new DismissClickListener(6));
                                    noInternetDialog.show();
                                    return;
                                }
                                Log.e("download_url", "=" + themeActivity.downloadUrl);
                                Log.e("download_output", "=" + themeActivity.zipPath);
                                themeActivity.progressDialog = new Dialog(themeActivity);
                                themeActivity.progressDialog.setCancelable(false);
                                themeActivity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                themeActivity.progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                themeActivity.progressDialog.setContentView(R.layout.progress_dialog_theme);
                                themeActivity.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                themeActivity.progressDialog.setCanceledOnTouchOutside(false);
                                themeActivity.progressBar = themeActivity.progressDialog.findViewById(R.id.progress_bar);
                                if (themeActivity.progressDialog.isShowing()) {
                                    themeActivity.progressDialog.dismiss();
                                }
                                themeActivity.progressText = themeActivity.progressDialog.findViewById(R.id.progress_text);
                                themeActivity.progressBar.setProgress(0);
                                themeActivity.progressText.setText("Downloading Theme...");
                                Window dialogWindow = themeActivity.progressDialog.getWindow();
                                dialogWindow.setGravity(Gravity.CENTER);
                                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                if (!themeActivity.progressDialog.isShowing()) {
                                    themeActivity.progressDialog.show();
                                }
                                // This path uses DownloadTask kind 0, and both success and error
                                // go to DownloadResultConsumer, told apart by kinds 1 and 2.
                                Disposable download = Observable.fromCallable(new DownloadTask(0, themeActivity, themePath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadResultConsumer(themeActivity, 1), new DownloadResultConsumer(themeActivity, 2));
                                themeActivity.disposables.add(download);
                            }
                        }
                    }
                }
                return;
        }
    }
}
