package app.slideshow.production;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.makevideo.imageeditor.SaveListener;
import com.makevideo.imageeditor.utils.UiThreadUtil;
import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.SlideshowDashboard;
import com.dravotor.moviemaker.audio.AudioSelect;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

import storage.FileUtils;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Handles save callbacks. After a save it stores the duration, then starts one ffmpeg job. With
 * music that job builds customsong.mp3; without music it re-encodes the saved video.
 */
public final class ExportSaveListener extends SaveListener {

    public final SlideshowProductionActivity activity;

    public ExportSaveListener(SlideshowProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaveFailed() {
        Log.e("onSaveFailed",  "onSaveFailed" + Thread.currentThread().getName());
        activity.startActivity(new Intent(activity, SlideshowDashboard.class).addFlags(335544320));
        activity.finish();
        if (activity.exportDialog.isShowing()) {

            activity.exportDialog.dismiss();
        }
    }

    @Override
    public final void onSaveProgress(String str, float f) {
        super.onSaveProgress(str, f);

        // The bar is updated from a posted runnable so the view is changed on the UI thread.
        UiThreadUtil.post(new ProgressUpdater(this, f));
    }

    @Override
    public final void onSaved(File file) {
        SlideshowProductionActivity activity = this.activity;
        activity.savedVideoFile = new File(file.getAbsolutePath());
        Log.e("onSaved", "onSaved" + activity.savedVideoFile.getAbsolutePath());
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
            // This is the duration in milliseconds, as text. A null or non-numeric value throws
            // and is caught, and "videotime" is then left unchanged.
            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            long parseLong = Long.parseLong(extractMetadata);
            Log.e("&&& videoduration", "=" + parseLong);
            // The value is cut to int first and then to whole seconds, truncating: 12,800 ms gives
            // 12.
            int i = ((int)parseLong)/1000;
            MultiAppManager.editor.putInt("videotime", i);
            MultiAppManager.editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }

        if (MultiAppManager.isMusic()) {

            UiThreadUtil.post(new StatusTextUpdater(this, 0));
            activity.customMusicPath = FileUtils.getStorageDir(activity)+"/customsong.mp3";
            File file2 = new File(activity.customMusicPath);
            if (file2.exists()) {
                Log.e("custom_music", "==" + file2.getAbsolutePath());
                file2.delete();
            }
            int videoTime = MultiAppManager.getVideoTime();
            int _video_start = activity.musicPosition / 1000;
            int _video_end = activity.musicDuration / 1000;
            // This is the length of the chosen music range in whole seconds: 10,000 to 40,000 ms
            // gives 30. A range under a second gives 0 and takes the single clip below.
            int totalVideoTime = _video_end - _video_start;
            Log.e("total video duration", "==" + videoTime);
            Log.e("total music endtime", "==" + totalVideoTime);

            ArrayList<AudioSelect> arrayList = new ArrayList<>();
            arrayList.clear();
            if (totalVideoTime > 0 && videoTime > totalVideoTime) {
                Log.e("", "=video timing is big=");
                activity.videoDuration = videoTime ;
                // Repeat the selected music part until it covers the whole video
                long d = videoTime / totalVideoTime;

                long d2 = videoTime % totalVideoTime;
                for (int i2 = 0; ((long) i2) < d; i2++) {
                    arrayList.add(new AudioSelect(MultiAppManager.getMusic(), _video_start, _video_end));
                }
                if (d2 > 0) {
                    arrayList.add(new AudioSelect(MultiAppManager.getMusic(), _video_start, ((int) d2) + _video_start));
                }
            } else {
                activity.videoDuration = videoTime;
                Log.e(" music is okay  ", "=music is okay");
                // The music range already covers the video (or is under a second), so a single
                // clip is trimmed to the video length.
                arrayList.add(new AudioSelect(MultiAppManager.getMusic(), _video_start, videoTime + _video_start));
            }
            // Each clip i is filtered as input [i:a]. It fades in over 1 s, fades out over its
            // last second, and is trimmed, giving label [ai]. Two clips end in
            // "[a0][a1]concat=n=2:v=0:a=1[out]". Input i is the i-th "-i" added below, so both
            // loops must walk arrayList in the same order.
            StringBuilder sb = new StringBuilder();
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                AudioSelect audioSelect = arrayList.get(i3);
                sb.append("[");
                sb.append(i3);
                sb.append(":a]");
                sb.append("afade=t=in:st=");
                sb.append(audioSelect.start);
                sb.append(":d=1,");
                sb.append("afade=t=out:st=");
                sb.append(audioSelect.end - 1);
                sb.append(":d=1,");
                sb.append("atrim=start=");
                sb.append(audioSelect.start);
                sb.append(":end=");
                sb.append(audioSelect.end);
                sb.append("[a");
                sb.append(i3);
                sb.append("];");
            }
            sb.append("[");
            for (int i4 = 0; i4 < arrayList.size(); i4++) {
                sb.append("a");
                sb.append(i4);
                if (i4 < arrayList.size() - 1) {
                    sb.append("][");
                }
            }
            sb.append("]");
            sb.append("concat=n=");
            sb.append(arrayList.size());
            sb.append(":v=0:a=1[out]");

            ArrayList<String> arrayList2 = new ArrayList<>();
            arrayList2.add("-y");

            for (AudioSelect audioSelect2 : arrayList) {
                arrayList2.add("-i");
                arrayList2.add(audioSelect2.path);
            }
            arrayList2.add("-filter_complex");
            arrayList2.add(sb.toString());
            arrayList2.add("-map");
            arrayList2.add("[out]");
            arrayList2.add(activity.customMusicPath);

            String[] strArr = (String[]) arrayList2.toArray(new String[0]);
            for(int i5=0;i5<strArr.length;i5++){
                Log.e(" music is okay  ", "=music is okay" + strArr[i5]);
            }
            // The next step is taken by progressSubscriber once this command finishes.
            RxFFmpegInvoke.getInstance().runCommandRxJava(strArr).subscribe(activity.progressSubscriber);
        }
        else {
            UiThreadUtil.post(new StatusTextUpdater(this, 1));

            activity.videoDuration = MultiAppManager.getVideoTime();

            String[] strArr2;
            // Both branches build the same arguments. The command re-encodes to H.264 at 25 fps in
            // yuv420p and cuts it to the stored video time in seconds.
            if (MultiAppManager.mSharedPref.getInt("themephoto", 0) == 0 &&
                    MultiAppManager.mSharedPref.getInt("animationphoto", 0) == 0) {
                Log.e("without music video ", "M=1");
                strArr2 = new String[]{"-y",  "-i",activity.savedVideoFile.getAbsolutePath(),
                        "-vcodec",
                        "libx264",
                        "-r",
                        String.valueOf(25),
                        "-t",
                        String.valueOf(MultiAppManager.getVideoTime()),
                        "-pix_fmt",
                        "yuv420p",
                        "-preset",
                        "ultrafast",
                        activity.outputVideoFile.getAbsolutePath()};
            } else {
                strArr2 = new String[]{
                        "-y",
                        "-i",
                        activity.savedVideoFile.getAbsolutePath(),
                        "-vcodec",
                        "libx264",
                        "-r",
                        String.valueOf(25),
                        "-t",
                        String.valueOf(MultiAppManager.getVideoTime()),
                        "-pix_fmt",
                        "yuv420p",
                        "-preset",
                        "ultrafast",
                        activity.outputVideoFile.getAbsolutePath()};
            }

            // Completion and errors are handled by exportSubscriber.
            RxFFmpegInvoke.getInstance().runCommandRxJava(strArr2).subscribe(activity.exportSubscriber);
        }
    }
}
