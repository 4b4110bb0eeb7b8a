/*
 * Click handler for rows of VideoListAdapter, built for each row with its position. Modes 0 and 1
 * behave the same: they move the adapter's cursor to the row, read the file path from the _data
 * column and open MyPlayer with it as video_path under a zoom transition. Any other mode asks in
 * an AlertDialog whether to delete the video, with OK handled by DeleteConfirmListener mode 2 and
 * Cancel dismissing. It then sizes the dialog window from the screen width. In every mode nothing
 * happens while AdGate reports blocked.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.mymovie.MyPlayer;

import ads.AdGate;

import imaging.BitmapUtils;

public final class VideoItemClickListener implements View.OnClickListener {

    public final int mode;
    public final VideoListAdapter adapter;
    public final int position;

    public VideoItemClickListener(VideoListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                if (AdGate.isBlocked()) {
                    return;
                }
                // The cursor belongs to the adapter and is shared by all rows, so it is moved to
                // this row's stored position right before reading.
                adapter.cursor.moveToPosition(this.position);
                Cursor cursor = adapter.cursor;
                // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no _data
                // column.
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                Intent intent = new Intent(adapter.context, MyPlayer.class);
                intent.putExtra("video_path", path);
                adapter.context.startActivity(intent);
                ((AppCompatActivity) adapter.context).overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
                return;
            case 1:
                if (AdGate.isBlocked()) {
                    return;
                }
                adapter.cursor.moveToPosition(this.position);
                Cursor cursor2 = adapter.cursor;
                String path2 = cursor2.getString(cursor2.getColumnIndexOrThrow("_data"));
                Intent intent2 = new Intent(adapter.context, MyPlayer.class);
                intent2.putExtra("video_path", path2);
                adapter.context.startActivity(intent2);
                ((AppCompatActivity) adapter.context).overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
                return;
            default:
                if (AdGate.isBlocked()) {
                    return;
                }
                // A null context ends the click before any dialog is built.
                if (adapter.context == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.AlertDialogTheme);
                builder.setMessage("Are you sure to delete this video?");
                // The listener is handed this object, so through its public fields it can reach
                // the same adapter and row position.
                builder.setPositiveButton("OK", new DeleteConfirmListener(this, 2));
                builder.setNegativeButton("Cancel", new DismissClickListener(2));
                AlertDialog dialog = builder.create();
                dialog.show();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // The dialog's current window attributes are copied, so only width, margin and
                // height change when they are set back.
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                // Screens 720 or wider get a fixed 320 dp width, e.g. 960 px at density 3.0.
                // Narrower screens use MATCH_PARENT with an 8 dp horizontalMargin, which the
                // window takes as a fraction of the screen width.
                if (BitmapUtils.getScreenWidth() >= 720) {
                    layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().density * 320.0f);
                } else {
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // For example, density 2.0 on a screen 600 wide gives 16 / 600, about 0.027.
                    layoutParams.horizontalMargin = Resources.getSystem().getDisplayMetrics().density * 8.0f / BitmapUtils.getScreenWidth();
                }
                // The height follows the content.
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(layoutParams);
                return;
        }
    }
}
