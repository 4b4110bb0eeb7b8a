/*
 * Receives the callbacks of the image-editor save step that renders the slideshow and drives the
 * rest of the export. Progress reaches the activity's progress bar through ProgressUpdater, and a
 * failure sends the user back to SlideshowDashboard. On success it records the saved file and its
 * duration in seconds, then starts one ffmpeg job. With music chosen, it builds a faded, looped
 * soundtrack into customsong.mp3 and leaves the next step to progressSubscriber. Otherwise it
 * re-encodes the saved video into outputVideoFile and leaves the next step to exportSubscriber.
 */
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

public final class ExportSaveListener extends SaveListener {

    /**
     * ProgressUpdater and StatusTextUpdater reach the activity's views through this field.
     */
    public final SlideshowProductionActivity activity;

    public ExportSaveListener(SlideshowProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaveFailed() {
        Log.e("onSaveFailed",  "onSaveFailed" + Thread.currentThread().getName());
        // NEW_TASK with CLEAR_TOP starts the dashboard and closes the activities above it if it is
        // already in the task.
        activity.startActivity(new Intent(activity, SlideshowDashboard.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
        if (activity.exportDialog.isShowing()) {

            activity.exportDialog.dismiss();
        }
    }

    @Override
    public final void onSaveProgress(String output, float progress) {
        super.onSaveProgress(output, progress);

        // The view update runs later as a posted Runnable, so the float is captured in a
        // ProgressUpdater at the moment of the callback.
        UiThreadUtil.post(new ProgressUpdater(this, progress));
    }

    @Override
    public final void onSaved(File file) {
        SlideshowProductionActivity activity = this.activity;
        // The non-music encode command below reads its input from this field.
        activity.savedVideoFile = new File(file.getAbsolutePath());
        Log.e("onSaved", "onSaved" + activity.savedVideoFile.getAbsolutePath());
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // Any failure from here on, such as a missing duration making parseLong throw, is only
            // printed; savedVideoFile stays set and the export continues.
            mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
            String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationMs = Long.parseLong(durationText);
            Log.e("&&& videoduration", "=" + durationMs);
            // The millisecond count is narrowed to int and divided with truncation, so 12,500 ms
            // is stored as 12 seconds.
            int seconds = ((int)durationMs)/1000;
            MultiAppManager.editor.putInt("videotime", seconds);
            MultiAppManager.editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs whether or not the duration was read, so the retriever is released on every
                // path.
                mediaMetadataRetriever.release();
            } catch (IOException releaseError) {
                releaseError.printStackTrace();
            }
        }

        if (MultiAppManager.isMusic()) {

            UiThreadUtil.post(new StatusTextUpdater(this, 0));
            // The soundtrack always goes to customsong.mp3 in the app storage folder, and any
            // earlier copy is deleted first.
            activity.customMusicPath = FileUtils.getStorageDir(activity)+"/customsong.mp3";
            File customSongFile = new File(activity.customMusicPath);
            if (customSongFile.exists()) {
                Log.e("custom_music", "==" + customSongFile.getAbsolutePath());
                customSongFile.delete();
            }
            int videoTime = MultiAppManager.getVideoTime();
            // musicPosition and musicDuration are taken as milliseconds and cut to whole seconds,
            // so 10,500 becomes 10.
            int musicStart = activity.musicPosition / 1000;
            int musicEnd = activity.musicDuration / 1000;
            // This is the length of the chosen music range in whole seconds: 10,000 to 40,000 ms
            // gives 30. A range under a second gives 0 and takes the single clip below.
            int musicLength = musicEnd - musicStart;
            Log.e("total video duration", "==" + videoTime);
            Log.e("total music endtime", "==" + musicLength);

            ArrayList<AudioSelect> clips = new ArrayList<>();
            clips.clear();
            // Looping is needed only when the range is at least a second and shorter than the
            // video. For example, start 10, end 40 and a 70-second video give a length of 30.
            if (musicLength > 0 && videoTime > musicLength) {
                Log.e("", "=video timing is big=");
                activity.videoDuration = videoTime ;
                // Repeat the selected music part until it covers the whole video
                long repeats = videoTime / musicLength;

                // Continuing the example, 70 / 30 gives 2 full clips (10 to 40). 70 % 30 leaves
                // 10, so a third clip runs from 10 to 20, and the clips add up to 70 seconds.
                long remainder = videoTime % musicLength;
                for (int repeat = 0; ((long) repeat) < repeats; repeat++) {
                    clips.add(new AudioSelect(MultiAppManager.getMusic(), musicStart, musicEnd));
                }
                if (remainder > 0) {
                    // The last clip keeps the same start and is cut short to the leftover seconds.
                    clips.add(new AudioSelect(MultiAppManager.getMusic(), musicStart, ((int) remainder) + musicStart));
                }
            } else {
                activity.videoDuration = videoTime;
                Log.e(" music is okay  ", "=music is okay");
                // The music range already covers the video (or is under a second), so a single
                // clip is trimmed to the video length.
                clips.add(new AudioSelect(MultiAppManager.getMusic(), musicStart, videoTime + musicStart));
            }
            // Each clip i is filtered as input [i:a]. It fades in over 1 s, fades out over its
            // last second, and is trimmed, giving label [ai]. Two clips end in
            // "[a0][a1]concat=n=2:v=0:a=1[out]". Input i is the i-th "-i" added below, so both
            // loops must walk clips in the same order.
            StringBuilder filter = new StringBuilder();
            for (int index = 0; index < clips.size(); index++) {
                AudioSelect clip = clips.get(index);
                filter.append("[");
                filter.append(index);
                filter.append(":a]");
                filter.append("afade=t=in:st=");
                filter.append(clip.start);
                filter.append(":d=1,");
                filter.append("afade=t=out:st=");
                // The fade-out starts one second before the clip's end, so a clip from 10 to 20
                // fades out from 19.
                filter.append(clip.end - 1);
                filter.append(":d=1,");
                filter.append("atrim=start=");
                filter.append(clip.start);
                filter.append(":end=");
                filter.append(clip.end);
                filter.append("[a");
                filter.append(index);
                filter.append("];");
            }
            // Lists every trimmed label for concat: three clips give [a0][a1][a2], and one clip
            // gives [a0].
            filter.append("[");
            for (int index = 0; index < clips.size(); index++) {
                filter.append("a");
                filter.append(index);
                if (index < clips.size() - 1) {
                    filter.append("][");
                }
            }
            filter.append("]");
            filter.append("concat=n=");
            filter.append(clips.size());
            filter.append(":v=0:a=1[out]");

            ArrayList<String> command = new ArrayList<>();
            command.add("-y");

            // There is one -i per clip, in list order, so input i lines up with [i:a]. The same
            // music file is opened again for each repeat.
            for (AudioSelect clip : clips) {
                command.add("-i");
                command.add(clip.path);
            }
            command.add("-filter_complex");
            command.add(filter.toString());
            // Only the concatenated [out] audio is written to the output; no video stream is
            // mapped.
            command.add("-map");
            command.add("[out]");
            command.add(activity.customMusicPath);

            String[] commandArgs = (String[]) command.toArray(new String[0]);
            for(int index=0;index<commandArgs.length;index++){
                Log.e(" music is okay  ", "=music is okay" + commandArgs[index]);
            }
            // The next step is taken by progressSubscriber once this command finishes.
            RxFFmpegInvoke.getInstance().runCommandRxJava(commandArgs).subscribe(activity.progressSubscriber);
        }
        else {
            UiThreadUtil.post(new StatusTextUpdater(this, 1));

            activity.videoDuration = MultiAppManager.getVideoTime();

            String[] encodeCommand;
            if (MultiAppManager.mSharedPref.getInt("themephoto", 0) == 0 &&
                    MultiAppManager.mSharedPref.getInt("animationphoto", 0) == 0) {
                Log.e("without music video ", "M=1");
                // Re-encodes the saved video with libx264 at 25 fps in yuv420p with the ultrafast
                // preset. -t cuts it to the video time in seconds, and -y overwrites
                // outputVideoFile.
                encodeCommand = new String[]{"-y",  "-i",activity.savedVideoFile.getAbsolutePath(),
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
                encodeCommand = new String[]{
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

            // exportSubscriber takes over once this command runs.
            RxFFmpegInvoke.getInstance().runCommandRxJava(encodeCommand).subscribe(activity.exportSubscriber);
        }
    }
}
