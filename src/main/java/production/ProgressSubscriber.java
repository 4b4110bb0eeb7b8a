package production;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.widget.Toast;

import app.slideshow.TaskRunner;

import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.dravotor.moviemaker.mymovie.StatusPlayer;
import com.makevideo.imageeditor.utils.UiThreadUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import tasks.ProgressUpdate;

/**
 * The last ffmpeg steps of an export (ExportSaveListener starts the first). kind 0 follows the
 * music build: once customsong.mp3 is written it muxes the song with the saved video track into
 * outputVideoFile, through the kind 1 subscriber. kind 1 follows the final file (that mux, or the
 * re-encode of an export without music): it ends the export by closing the dialog, making the
 * file known to MediaStore and opening it in StatusPlayer. Progress goes to the export bar through
 * TaskRunner 9 (kind 0) and 10 (kind 1). A subscriber serves one command, so the end of an export,
 * a failure or a cancel gives the activity fresh ones for the next export.
 */
public final class ProgressSubscriber extends RxFFmpegSubscriber {
    public final int kind;
    public SlideshowProductionActivity activity;

    public ProgressSubscriber(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFinish() {
        SlideshowProductionActivity activity = this.activity;
        switch (kind) {
            case 0:
                Log.e("custom_music", "==" + activity.customMusicPath);
                UiThreadUtil.post(new TaskRunner(this, 8));
                String[] command = new String[]{
                        "-y",
                        "-i",
                        activity.savedVideoFile.getAbsolutePath(),
                        "-i",
                        activity.customMusicPath,
                        "-map",
                        "0:v:0",
                        "-map",
                        "1:a:0",
                        "-vcodec",
                        "libx264",
                        "-r",
                        String.valueOf(25),
                        "-t",
                        String.valueOf(activity.videoDuration),
                        "-pix_fmt",
                        "yuv420p",
                        "-preset",
                        "ultrafast",
                        "-acodec",
                        "aac",
                        "-shortest",
                        activity.outputVideoFile.getAbsolutePath()};
                RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(activity.exportSubscriber);
                return;
            default:
                String path = activity.outputVideoFile.getAbsolutePath();
                Log.e("export", "==" + path);
                dismissDialog();
                MediaScannerConnection.scanFile(activity, new String[]{path}, new String[]{"video/mp4"}, null);
                renew();
                activity.startActivity(new Intent(activity, StatusPlayer.class).putExtra("video_path", path));
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        UiThreadUtil.post(new TaskRunner(new ProgressUpdate(this, progressTime), kind == 0 ? 9 : 10));
    }

    @Override
    public void onCancel() {
        Log.e("export", "cancelled");
        dismissDialog();
        renew();
    }

    @Override
    public void onError(String message) {
        Log.e("export", "failed: " + message);
        dismissDialog();
        renew();
        Toast.makeText(activity, "Export failed!", Toast.LENGTH_SHORT).show();
    }

    private void dismissDialog() {
        if (activity.exportDialog != null && activity.exportDialog.isShowing()) {
            activity.exportDialog.dismiss();
        }
    }

    private void renew() {
        ProgressSubscriber music = new ProgressSubscriber(0);
        music.activity = activity;
        ProgressSubscriber export = new ProgressSubscriber(1);
        export.activity = activity;
        activity.progressSubscriber = music;
        activity.exportSubscriber = export;
    }
}
