/*
 * Drives the slideshow editor under Robolectric with real JPEGs written to DCIM and registered in
 * the MediaStore provider, and runs the external ffmpeg and ffprobe tools to make and inspect the
 * export. Each test opens the activity through open(), which writes the images and then blocks in
 * rendered() until the background render has posted its frames, transition list and dialog
 * dismissal back to the main looper. Controls are exercised with synthetic touch events on sliders
 * and list rows, each followed by idling the main looper so posted work runs before the asserts.
 * reset() restores the editor's static state before every test and close() tears down whatever
 * activity is still open.
 */
package com.dravotor.moviemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.makevideo.ScaleCardLayout;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.dravotor.moviemaker.mymovie.OfficeListedMovie;
import com.dravotor.moviemaker.mymovie.StatusPlayer;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicActivity;
import com.dravotor.moviemaker.tabmode.ItemMode;
import com.dravotor.moviemaker.theme.ThemeActivity;
import com.makevideo.imageeditor.IEManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.slideshow.AspectRatioUtil;
import storage.StoryPath;

/** The slideshow editor: load, each control, export with and without music, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Kept so close() can tear the activity down; it is null when a test never opened one or
     * already destroyed it itself.
     */
    private ActivityController<SlideshowProductionActivity> controller;
    private SlideshowProductionActivity a;

    /**
     * The editor's duration, start flag and click guard are static, so a value left by an earlier
     * test (3000 after the duration slider, for example) would otherwise leak into the next one.
     */
    @Before
    public void reset() throws Exception {
        // The MediaStore provider must exist before addImage inserts rows into it.
        Host.mediaStore();
        defaultSong();
        SlideshowProductionActivity.activityStarted = false;
        // Every timing assertion starts from 2000 ms per image: two images give the "Total :4s"
        // and "00:04:0" texts.
        SlideshowProductionActivity.imageDuration = 2000;
        Host.resetClickGuard();
    }

    @After
    public void close() {
        // Null when the test never opened an activity or already destroyed it and cleared the
        // field.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A null list leaves out the image_path extra altogether, which is how the start-failure case
     * is reached; setup() runs the activity up to resumed and visible.
     */
    private void open(ArrayList<String> paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideshowProductionActivity.class);
        controller = Robolectric.buildActivity(SlideshowProductionActivity.class,
                paths == null ? intent : intent.putStringArrayListExtra("image_path", paths)).setup();
        a = controller.get();
    }

    /**
     * Writes images p0, p1, … with different hues so frames can be told apart, then waits for the
     * render.
     */
    private void open(int images) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            paths.add(Host.addImage("edit", "p" + i, Host.color(i)).getAbsolutePath());
        }
        open(paths);
        rendered();
    }

    /** The frames are rendered, handed to the engine and the wait dialog is gone. */
    private void rendered() {
        // All three conditions are needed because the frames, the transition adapter and the
        // dialog dismissal each arrive separately from background work.
        Host.waitFor(() -> MultiAppManager.fileList.size() == SlideshowProductionActivity.imagePaths.size()
                && a.transitionAdapter != null && !a.dialogHolder.dialog.isShowing());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down, move and up share one timestamp and one x at mid-height, so a slider jumps straight to
     * x and is released there.
     */
    private static void touch(View v, float x) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        idle();
    }

    /** Drags a slider to fraction f of its track, inset px from each side. */
    private static void slide(View bar, float inset, float f) {
        // The target x is inset plus f times the usable width, e.g. inset 20 on a 220 px bar with
        // f 0.5 gives 20 + 0.5 × 180 = 110.
        touch(bar, inset + f * (bar.getWidth() - 2 * inset));
    }

    private static float rangeInset(View bar) {
        // The range sliders' track starts after the left padding plus 10 dp, converted to pixels
        // with the screen density.
        return bar.getPaddingLeft() + 10 * bar.getResources().getDisplayMetrics().density;
    }

    private void tab(int position) {
        ((ViewGroup) a.tabLayout.getChildAt(0)).getChildAt(position).performClick();
        idle();
    }

    private void tapItem(RecyclerView list, int position) {
        // Advancing the clock one second first lets posted layout run so the row at position
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View item = list.getLayoutManager().findViewByPosition(position);
        long t = SystemClock.uptimeMillis();
        float x = item.getLeft() + item.getWidth() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The tap lands at the row's horizontal centre, 5 px below its top edge.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, item.getTop() + 5f, 0));
        }
        idle();
    }

    /**
     * A theme counts as downloaded only when this PNG exists under its category directory with the
     * name themeFileName builds for the ratio.
     */
    private static void png(String category, String theme, int ratio) throws Exception {
        File dir = new File(StoryPath.getThemeDir(RuntimeEnvironment.getApplication(), category), theme);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(
                new File(dir, SlideshowProductionActivity.themeFileName(ratio, theme) + ".png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The default track's player, 10 s long (the file itself is not needed for the preview). */
    private static void defaultSong() {
        // Only the player's duration is registered; no audio file is written at this path.
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "music/general/sunnyafternoon.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** Clicks export and waits for the player the finished export opens; returns the file it plays. */
    private File export() {
        // Clearing first makes sure the next started activity read below is the player this export
        // opens.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.button_export).performClick();
        // The dialog is still showing right after the click, so the export runs in the background
        // until the player starts.
        assertTrue(a.exportDialog.isShowing());
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(StatusPlayer.class.getName(), player.getComponent().getClassName());
        File out = new File(player.getStringExtra("video_path"));
        assertEquals(a.outputVideoFile, out);
        assertTrue(out.getName().startsWith("My Movie ") && out.getParentFile().equals(StoryPath.STORYPATH));
        assertFalse(a.exportDialog.isShowing());
        return out;
    }

    /** ffprobe's stream types (and sizes), then the duration in seconds, one a line. */
    private static List<String> probe(File file, String entries) throws Exception {
        // With -v error and stderr merged, ffprobe errors would end up in the returned list;
        // csv=p=0 drops section names, so "video,980,980" and "2.0" on separate lines become two
        // entries.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0",
                file.getPath()).redirectErrorStream(true).start();
        return Arrays.asList(new String(p.getInputStream().readAllBytes()).trim().split("\\s+"));
    }

    private static double seconds(List<String> probe) {
        // The duration is the last token, e.g. ["video", "audio", "4.02"] gives 4.02.
        return Double.parseDouble(probe.get(probe.size() - 1));
    }

    @Test
    public void imagesLoadAsFramesInTheEngine() throws Exception {
        open(2);
        List<String> clips = IEManager.getInstance().getClipList();
        assertEquals(2, clips.size());
        for (int i = 0; i < 2; i++) {
            // Frames are named from 1, so image 0 becomes frame_00001.jpg in frameDir.
            assertEquals(new File(a.frameDir, "frame_0000" + (i + 1) + ".jpg").getPath(), clips.get(i));
            assertTrue(new File(clips.get(i)).length() > 0);
        }
        assertNotNull(a.previewView.getDrawable());
        assertEquals(View.GONE, a.loadingBar.getVisibility());
        // 2 images at 2 s each give a total of 4 s.
        assertEquals("Speed :2s/image , Total :4s", a.speedText.getText().toString());
        assertEquals("00:04:0", a.durationText.getText().toString());
    }

    @Test
    public void noImagesFailToStart() {
        open(null);
        assertEquals("Start failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void transitionTapReappliesTransitionsUnlessBlocked() throws Exception {
        open(2);
        // Two images start with one transition entry each; the values are only compared as they
        // are.
        assertEquals(Arrays.asList("basic:38", "basic:39"), IEManager.getInstance().getTransitions());
        tapItem(a.transitionRecycler, 2);
        assertTrue(((com.dravotor.moviemaker.data.transition.TransitionData) a.transitionList.get(2)).selected);
        // The new transitions reach the engine from background work, so the test polls instead of
        // asserting at once.
        Host.waitFor(() -> IEManager.getInstance().getTransitions().equals(Arrays.asList("basic:51", "basic:13")));
        // A second tap right after the first is ignored.
        View item = a.transitionRecycler.getLayoutManager().findViewByPosition(0);
        long t = SystemClock.uptimeMillis();
        a.transitionRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, item.getLeft() + 5f, item.getTop() + 5f, 0));
        a.transitionRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, item.getLeft() + 5f, item.getTop() + 5f, 0));
        assertEquals(2, a.transitionStyle);
    }

    @Test
    public void themeStripShowsRemovesAndFetchesOverlays() throws Exception {
        // love2 is on disk before opening, so tapping its row shows the overlay without going to
        // the theme screen.
        png("love", "love2", 1);
        open(2);
        tab(1);
        assertEquals(View.VISIBLE, a.panelTheme.getVisibility());
        assertEquals(View.GONE, a.panelTransition.getVisibility());
        tapItem(a.themeRecycler, 2);
        assertEquals(View.VISIBLE, a.themeOverlay.getVisibility());
        assertTrue(a.previewWidth > 0);
        // At ratio 1 the output is square, so the overlay takes the preview width for both sides.
        assertEquals(a.previewWidth, a.themeOverlay.getLayoutParams().width);
        assertEquals(a.previewWidth, a.themeOverlay.getLayoutParams().height);
        assertTrue(((ItemMode) a.themeList.get(2)).selected);
        // Row 0 removes the overlay and also clears the stored theme preference.
        tapItem(a.themeRecycler, 0);
        assertEquals(View.GONE, a.themeOverlay.getVisibility());
        assertNull(MultiAppManager.mSharedPref.getString("theme", null));

        // love3 is not downloaded: the theme screen opens, and its pick (here film9) is shown.
        tapItem(a.themeRecycler, 3);
        // The theme screen is started for a result, which is answered by hand below.
        Intent themes = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ThemeActivity.class.getName(), themes.getComponent().getClassName());
        // film9 must be on disk before the result arrives, because the overlay is loaded from that
        // file.
        png("film", "film9", 1);
        shadowOf(a).receiveResult(themes, Activity.RESULT_OK, new Intent().putExtra("category", "film")
                .putExtra("filename", "film9").putExtra("position", 23));
        idle();
        assertEquals(View.VISIBLE, a.themeOverlay.getVisibility());
        assertTrue(((ItemMode) a.themeList.get(23)).selected);
        assertTrue(MultiAppManager.mSharedPref.getString("theme", "").endsWith("film9/film_9_1.png"));
        // After the pick the list is scrolled so row 23 is the last visible one.
        assertEquals(23, ((LinearLayoutManager) a.themeRecycler.getLayoutManager()).findLastVisibleItemPosition());
    }

    /** A sine song of the given length, known to the host's media player. */
    private static File song(int millis) throws Exception {
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp3");
        // ffmpeg's lavfi sine source makes real audio of millis / 1000.0 seconds, e.g. 8000 gives
        // 8.0 and 500 gives 0.5.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=" + millis / 1000.0,
                song.getPath()).start().waitFor();
        // The media player shadow gets the same length so the editor sees the song's duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return song;
    }

    /** Picks the song through the music screen, as its result comes back. */
    private void pick(File song) {
        a.findViewById(R.id.btn_next).performClick();
        // btn_next opens the music screen for a result, which is answered with the song's path and
        // display name.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SlideshowMusicActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("audiopath", song.getPath()).putExtra("audioname", "Picked"));
        // The title changes only after the result is handled, so the test waits for it.
        Host.waitFor(() -> "Picked".contentEquals(a.titleText.getText()));
    }

    @Test
    public void pickedMusicIsShownPlayedAndMixedIntoTheExport() throws Exception {
        // Only the picked song exists: an export that used the default track would fail.
        File song = song(8000);
        open(2);
        tab(2);
        assertEquals(View.VISIBLE, a.panelMusic.getVisibility());
        // Kept to show that picking a song ends the previous player.
        MediaPlayer first = a.mediaPlayer;
        pick(song);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(View.VISIBLE, a.musicSelectedLayout.getVisibility());
        assertEquals(View.GONE, a.noMusicLayout.getVisibility());
        assertEquals(song.getPath(), MultiAppManager.getMusic());
        assertEquals("Start :00:00/00:08", a.startText.getText().toString());

        // The start stops 5 s before the end of the song.
        slide(a.musicSeekBar, a.musicSeekBar.getPaddingLeft(), 1f);
        // The slider's right end gives 8000 − 5000 = 3000 ms, shown as 00:03 of 00:08.
        assertEquals("Start :00:03/00:08", a.startText.getText().toString());
        assertEquals(3000, a.musicPosition);
        assertEquals(3000, MultiAppManager.mSharedPref.getInt("time", 0));
        // The chosen start is stored in the preference and also seeks the running player.
        assertEquals(3000, a.mediaPlayer.getCurrentPosition());

        File out = export();
        // The song fades in from the chosen start.
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-t", "0.1", "-i", a.customMusicPath, "-af", "volumedetect",
                "-f", "null", "-").redirectErrorStream(true).start();
        Matcher loudness = Pattern.compile("max_volume: (\\S+) dB").matcher(new String(p.getInputStream().readAllBytes()));
        assertTrue(loudness.find());
        assertTrue(loudness.group(1), Double.parseDouble(loudness.group(1)) < -30);
        List<String> probe = probe(out, "format=duration:stream=codec_type");
        assertTrue(probe.toString(), probe.contains("video") && probe.contains("audio"));
        // The export lasts as long as the slides (4 s), not as long as the 8 s song.
        assertEquals(4.0, seconds(probe), 0.2);
    }

    @Test
    public void aSongUnderASecondStillExportsWithSound() throws Exception {
        // A 0.5 s song still has to yield an audio stream in the export.
        File song = song(500);
        open(2);
        pick(song);
        assertTrue(probe(export(), "stream=codec_type").contains("audio"));
    }

    @Test
    public void durationSliderSetsSecondsPerPhoto() throws Exception {
        open(2);
        tab(3);
        assertEquals(View.VISIBLE, a.panelDuration.getVisibility());
        assertEquals(View.GONE, a.panelTransition.getVisibility());
        // 2/9 of the track lands on 3000 ms per image, so 2 images total 6 s.
        slide(a.speedSeekBar, rangeInset(a.speedSeekBar), 2 / 9f);
        assertEquals(3000, SlideshowProductionActivity.imageDuration);
        assertEquals("Speed :3s/image , Total :6s", a.speedText.getText().toString());
        assertEquals("00:06:0", a.durationText.getText().toString());
    }

    @Test
    public void exportWithoutMusicReencodesTheTrackAndMyVideosListsIt() throws Exception {
        open(2);
        tab(2);
        // The music button switches music off, which also clears the static musicPath.
        a.findViewById(R.id.button_music).performClick();
        assertFalse(MultiAppManager.isMusic());
        assertEquals(View.VISIBLE, a.noMusicLayout.getVisibility());
        assertNull(SlideshowProductionActivity.musicPath);
        tab(3);
        // The left end of the track gives 2 images a 2 s total, the length both files are checked
        // against.
        slide(a.speedSeekBar, rangeInset(a.speedSeekBar), 0f);

        File out = export();
        assertEquals(2.0, seconds(probe(a.savedVideoFile, "format=duration")), 0.2);
        List<String> probe = probe(out, "format=duration:stream=codec_type,width,height");
        // Everything except the final duration token must be a single 980 × 980 video stream, so
        // no audio stream is present.
        assertEquals(probe.toString(), Arrays.asList("video,980,980"), probe.subList(0, probe.size() - 1));
        assertEquals(2.0, seconds(probe), 0.2);

        // The host's media scanner gave the export its MediaStore row.
        OfficeListedMovie movie = Robolectric.buildActivity(OfficeListedMovie.class).setup().get();
        RecyclerView list = movie.findViewById(R.id.video_list);
        // The list is measured and laid out by hand so the RecyclerView binds its first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(out.getName(), ((TextView) row.findViewById(R.id.video_name)).getText().toString());
        assertEquals("00:02", ((TextView) row.findViewById(R.id.video_duration)).getText().toString());
    }

    @Test
    public void failedSaveGoesToTheDashboard() throws Exception {
        open(2);
        // Pointing ffmpeg.path at a missing binary makes the save fail; setProperty returns the
        // old value so finally can restore it, using "ffmpeg" when none was set.
        String ffmpeg = System.setProperty("ffmpeg.path", new File("missing-ffmpeg").getAbsolutePath());
        try {
            a.findViewById(R.id.button_export).performClick();
            // A failed save finishes the editor, and that is what the test waits for.
            Host.waitFor(() -> a.isFinishing());
        } finally {
            System.setProperty("ffmpeg.path", ffmpeg == null ? "ffmpeg" : ffmpeg);
        }
        assertEquals(SlideshowDashboard.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratioButtonRerendersFramesAndOverlay() throws Exception {
        // love1 is written for ratio 2, so the overlay can be shown again after switching ratio.
        png("love", "love1", 2);
        open(2);
        tab(4);
        a.findViewById(R.id.button_ratio_2).performClick();
        // Changing the ratio renders the frames again, so the test waits a second time.
        rendered();
        assertEquals(2, a.ratioCode);
        assertEquals(R.drawable.square_landscap_selected, shadowOf(a.btnRatio2.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.square_shape, shadowOf(a.btnRatio1.getBackground()).getCreatedFromResId());
        // Ratio 2 keeps the 980 short side and gives a 1742 long side, and the decoded frame size
        // must match.
        assertEquals(1742, a.videoWidth);
        assertEquals(980, a.videoHeight);
        BitmapFactory.Options frame = new BitmapFactory.Options();
        frame.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(IEManager.getInstance().getClipList().get(0), frame);
        assertEquals(1742 + "x" + 980, frame.outWidth + "x" + frame.outHeight);
        assertEquals(View.VISIBLE, a.themeOverlay.getVisibility());
        // The overlay follows the 16:9 card, e.g. a 480 px wide preview gives 480 × 9 / 16 = 270.
        assertEquals(a.previewWidth * 9 / 16, a.themeOverlay.getLayoutParams().height);
    }

    @Test
    public void previewCardKeepsWidthToHeight() {
        ScaleCardLayout card = new ScaleCardLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.widthRatio, "16").addAttribute(R.attr.heightRatio, "9").build());
        int exactly = View.MeasureSpec.EXACTLY;
        // With both sides 1600, width decides: 1600 × 9 / 16 = 900.
        card.measure(View.MeasureSpec.makeMeasureSpec(1600, exactly), View.MeasureSpec.makeMeasureSpec(1600, exactly));
        assertEquals("1600x900", card.getMeasuredWidth() + "x" + card.getMeasuredHeight());
        // With height 450 the height decides instead: 450 × 16 / 9 = 800.
        card.measure(View.MeasureSpec.makeMeasureSpec(1600, exactly), View.MeasureSpec.makeMeasureSpec(450, exactly));
        assertEquals("800x450", card.getMeasuredWidth() + "x" + card.getMeasuredHeight());
    }

    @Test
    public void eachRatioKeepsTheShortSideAndRoundsTheLongOneToEven() throws Exception {
        open(2);
        int[] buttons = {R.id.button_ratio_3, R.id.button_ratio_4, R.id.button_ratio_5, R.id.button_ratio_1};
        String[] sizes = {"980x1742", "1306x980", "980x1306", "980x980"};
        // Each ratio needs its own render; 980 × 16 / 9 = 1742.2 gives 1742 and 980 × 4 / 3 =
        // 1306.7 gives 1306, both even.
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            rendered();
            assertEquals(sizes[i], a.videoWidth + "x" + a.videoHeight);
        }
        // 980 × 9 / 16 = 551.25, and the asserted 550 is the even number below it.
        assertEquals(550, AspectRatioUtil.heightForWidth(980, "16:9"));
        try {
            // A slash in place of the colon must be rejected with IllegalArgumentException.
            AspectRatioUtil.widthForHeight(980, "16/9");
            throw new AssertionError("accepted 16/9");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void resolutionDialogStopsSetTheOutputSize() throws Exception {
        open(2);
        // The clock is advanced a second first so the editor has finished its posted work before
        // the button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.resolutionButton.performClick();
        idle();
        // The resolution slider lives in the dialog fragment tagged "NiceDialog".
        Fragment dialog = a.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        View bar = dialog.getView().findViewById(R.id.seek_bar_video_resolution);
        String[] labels = {" 480P ", " 720P ", " Default ", " 1080P ", " 2K "};
        int[] sizes = {480, 720, 980, 1080, 2048};
        // Stops 0 to 4 sit at fractions 0, 0.25, 0.5, 0.75 and 1, and the output stays square at
        // ratio 1.
        for (int stop = 0; stop < 5; stop++) {
            slide(bar, rangeInset(bar), stop / 4f);
            assertEquals(labels[stop], a.resolutionButton.getText().toString());
            assertEquals(sizes[stop] + "x" + sizes[stop], a.videoWidth + "x" + a.videoHeight);
        }
        // Cancelling removes the fragment from the manager, not just its view.
        dialog.getView().findViewById(R.id.image_cancel_list).performClick();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
    }

    @Test
    public void previewTapPlaysAndPausesAndTheTimelineSeeks() throws Exception {
        open(2);
        // The render ends by starting the preview with the music.
        assertTrue(a.isPreviewing && a.mediaPlayer.isPlaying());
        // Tapping the preview toggles playback; here it pauses the preview and the music and shows
        // the play button.
        a.findViewById(R.id.back_layout).performClick();
        assertFalse(a.isPreviewing || a.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, a.playButton.getVisibility());

        // The middle of the track gives progress 50 of 100, which is 2000 of the 4000 ms total.
        slide(a.progressSeekBar, a.progressSeekBar.getPaddingLeft(), 0.5f);
        assertEquals(50, a.progressSeekBar.getProgress());
        assertEquals(2000, a.seekPosition);
        assertEquals("00:02:0", a.timeText.getText().toString());

        a.findViewById(R.id.back_layout).performClick();
        assertTrue(a.isPreviewing && a.mediaPlayer.isPlaying());
        assertEquals(View.INVISIBLE, a.playButton.getVisibility());
        // After 1 s of playback the position must be past 2400 and at most 3000, and progress
        // follows it, e.g. 2800 × 100 / 4000 = 70.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(a.seekPosition + "", a.seekPosition > 2400 && a.seekPosition <= 3000);
        assertEquals(a.seekPosition * 100 / 4000, a.progressSeekBar.getProgress());
        assertEquals(SlideshowProductionActivity.formatTimeHms(a.seekPosition), a.timeText.getText().toString());
    }

    @Test
    public void leaveDialogStaysOrExits() throws Exception {
        open(2);
        // The back button shows the leave dialog instead of finishing.
        a.findViewById(R.id.button_back).performClick();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Leave Video Editing ?",
                ((TextView) leave.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button keeps the user in the editor.
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(leave.isShowing());
        assertFalse(a.isFinishing());
        // The back key shows the same dialog again, and its negative button finishes the activity.
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        // Leaving releases the music player.
        MediaPlayer player = a.mediaPlayer;
        // Destroying here and clearing the field keeps close() from destroying the activity a
        // second time.
        controller.pause().stop().destroy();
        controller = null;
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
