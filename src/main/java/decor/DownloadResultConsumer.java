/*
 * Handles the outcome of a song download on the main thread, with one instance per outcome: mode 0
 * receives the saved file path, any other mode receives the Throwable. On success it sets the
 * status text, rebinds the row so the size replaces the download button, and dismisses the
 * adapter's progress dialog. On failure it shows a Retry toast, dismisses the dialog and logs the
 * message. Both paths reach the adapter through the listener's holder.
 */
package decor;

import android.app.Activity;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import io.reactivex.rxjava3.functions.Consumer;

public final class DownloadResultConsumer implements Consumer<Object> {
    public final MusicItemClickListener owner;
    // 0: success handler, otherwise: error handler
    public final int mode;

    public DownloadResultConsumer(MusicItemClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // On success the value is the filePath string returned by SongDownloadTask.
                String result = (String) obj;
                Log.e("result", "Download completed: " + result);

                CatItemViewHolder holder = (CatItemViewHolder) this.owner.holder;
                // Set here, on the main thread: a view set from the download thread can throw.
                holder.adapter.statusText.setText("Successfully");

                // Rebinding reruns the file-exists check in onBindViewHolder, which now hides the
                // download button and shows the size.
                holder.adapter.notifyItemChanged(holder.getBindingAdapterPosition());

                CatItemAdapter catItemAdapter = holder.adapter;
                // The dialog is dismissed only while the activity's window still has a token, so a
                // dialog whose window is gone is left untouched.
                if(catItemAdapter.progressDialog!=null && catItemAdapter.progressDialog.isShowing()){
                    Window window = ((Activity) catItemAdapter.context).getWindow();
                    if (window != null && window.getDecorView().getWindowToken() != null) {
                        catItemAdapter.progressDialog.dismiss();
                    }
                }
                return;
            default:
                CatItemViewHolder failedHolder = (CatItemViewHolder) this.owner.holder;

                // The item view's own context is used for the toast, so this step does not depend
                // on the adapter's context cast.
                Toast.makeText(failedHolder.itemView.getContext(), "Retry", Toast.LENGTH_LONG).show();

                CatItemAdapter failedAdapter = failedHolder.adapter;
                if(failedAdapter.progressDialog!=null && failedAdapter.progressDialog.isShowing()){
                    Window failedWindow = ((Activity) failedAdapter.context).getWindow();
                    if (failedWindow != null && failedWindow.getDecorView().getWindowToken() != null) {
                        failedAdapter.progressDialog.dismiss();
                    }
                }

                // RxJava passes only Throwables to the error consumer, so this cast holds in this
                // branch.
                Log.e("Error", "Error downloading file: " + ((Throwable) obj).getMessage());
                break;
        }
    }
}
