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

/**
 * Row listener for VideoListAdapter. Modes 0 and 1 open the video at position in MyPlayer. Any
 * other mode asks before deleting it.
 */
public final class VideoItemClickListener implements View.OnClickListener {

    public final int mode;
    public final VideoListAdapter holder;
    public final int position;

    public VideoItemClickListener(VideoListAdapter videoListAdapter, int position, int mode) {
        this.mode = mode;
        this.holder = videoListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The click does nothing while AdGate reports blocked.
                if (AdGate.isBlocked()) {
                    return;
                }
                VideoListAdapter videoListAdapter = this.holder;
                // Every row's listener reads the adapter's single cursor, so it is moved to this
                // row on each click.
                videoListAdapter.cursor.moveToPosition(this.position);
                Cursor cursor = videoListAdapter.cursor;
                // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no _data
                // column.
                String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                Intent intent = new Intent(videoListAdapter.context, (Class<?>) MyPlayer.class);
                intent.putExtra("video_path", string);
                videoListAdapter.context.startActivity(intent);
                ((AppCompatActivity) videoListAdapter.context).overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
                return;
            case 1:
                if (AdGate.isBlocked()) {
                    return;
                }
                VideoListAdapter videoListAdapter2 = this.holder;
                videoListAdapter2.cursor.moveToPosition(this.position);
                Cursor cursor2 = videoListAdapter2.cursor;
                String string2 = cursor2.getString(cursor2.getColumnIndexOrThrow("_data"));
                Intent intent2 = new Intent(videoListAdapter2.context, (Class<?>) MyPlayer.class);
                intent2.putExtra("video_path", string2);
                videoListAdapter2.context.startActivity(intent2);
                ((AppCompatActivity) videoListAdapter2.context).overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
                return;
            default:
                if (AdGate.isBlocked()) {
                    return;
                }
                VideoListAdapter videoListAdapter3 = this.holder;
                // With no context a dialog cannot be built, so the click is ignored.
                if (videoListAdapter3.context == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(videoListAdapter3.context, R.style.AlertDialogTheme);
                builder.setMessage("Are you sure to delete this video?");
                builder.setPositiveButton("OK", new DeleteConfirmListener(this, 2));
                // DismissClickListener kind 2 closes the dialog on Cancel.
                builder.setNegativeButton("Cancel", new DismissClickListener(2));
                AlertDialog create = builder.create();
                // Window attributes are set after show(), once the dialog window exists.
                create.show();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(create.getWindow().getAttributes());
                // Screens 720 or wider get a fixed 320 dp width, e.g. 960 px at density 3.0.
                // Narrower screens use MATCH_PARENT (-1) with an 8 dp horizontalMargin, which the
                // window takes as a fraction of the screen width.
                if (BitmapUtils.getScreenWidth() >= 720) {
                    layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().density * 320.0f);
                } else {
                    layoutParams.width = -1;
                    layoutParams.horizontalMargin = Resources.getSystem().getDisplayMetrics().density * 8.0f / BitmapUtils.getScreenWidth();
                }
                // -2 is WRAP_CONTENT, so the height follows the content.
                layoutParams.height = -2;
                create.getWindow().setAttributes(layoutParams);
                return;
        }
    }
}
