/*
 * Drives the My Videos list (OfficeListedMovie), MyPlayer and StatusPlayer on real one-second MP4s
 * that ffmpeg writes into DCIM/videostory. Each clip gets a MediaStore row and shadow media
 * metadata, so the screens read its duration and size as on a device. setUp grants storage, makes
 * external storage the public root the FileProvider names, and clears static state left by earlier
 * tests. Helpers lay the list out so its rows exist, find the NiceDialog fragment's views, and
 * confirm the latest AlertDialog; most then drain the main looper so posted work has run before
 * the assertions. Tests cover folder filtering and order, delete with confirmation, info dialogs,
 * share intents, exit dialogs, the status player's overlay and looping, and banners gated on
 * consent.
 */
package com.dravotor.moviemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.mymovie.MyPlayer;
import com.dravotor.moviemaker.mymovie.OfficeListedMovie;
import com.dravotor.moviemaker.mymovie.StatusPlayer;
import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

/** My Videos, MyPlayer and StatusPlayer over sample MP4s in DCIM/videostory with their MediaStore rows. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * The DCIM/videostory folder the list screen reads; setUp recreates it for each test.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        Host.grantStorage();
        Host.mediaStore();
        // On Android the public DCIM lies in external storage, the root the FileProvider's
        // external-path names; Robolectric keeps the two apart unless told.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Static state of earlier tests: the click guard's last taps (their clocks start at the same
        // time) and the FileProvider's roots (each test has its own storage).
        Host.resetClickGuard();
        // FileProvider keeps its parsed roots in this static map; once cleared, it reads them
        // again against this test's storage.
        clearStatic(FileProvider.class, "sCache");
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "videostory");
        folder.mkdirs();
    }

    /**
     * Clears a static Map field by reflection. field.get(null) works only for a static field, and
     * a wrong name throws NoSuchFieldException, which fails setUp.
     */
    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }

    /** A 1 s 64x48 MP4 made by ffmpeg, with its MediaStore row added at the given second. */
    private File addVideo(File dir, String name, long addedSecond) throws Exception {
        // The folder is created first, so clips can go into folders that do not exist yet, such as
        // the Camera sibling.
        dir.mkdirs();
        File file = new File(dir, name);
        // The binary comes from the ffmpeg.path system property, falling back to "ffmpeg" on the
        // PATH. -y overwrites, lavfi's color source makes a blue 64x48 picture lasting 1 s, and
        // output is discarded so no unread pipe fills up.
        Process ffmpeg = new ProcessBuilder(System.getProperty("ffmpeg.path", "ffmpeg"), "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "color=c=blue:s=64x48:d=1", "-pix_fmt", "yuv420p", file.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // A nonzero exit fails the test before any row is added.
        assertEquals(0, ffmpeg.waitFor());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // DATE_ADDED is in seconds and drives the newest-first order, so 2000 lists above 1000.
        row.put(MediaStore.Video.Media.DATE_ADDED, addedSecond);
        // The relative path puts the row under DCIM/<folder>/, so the first test's third clip gets
        // "DCIM/Camera/", a path the list must leave out.
        row.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/" + dir.getName() + "/");
        row.put(MediaStore.Video.Media.SIZE, file.length());
        // The row's duration, width and height repeat what ffmpeg was asked for.
        row.put(MediaStore.Video.Media.DURATION, 1000);
        row.put(MediaStore.Video.Media.WIDTH, 64);
        row.put(MediaStore.Video.Media.HEIGHT, 48);
        Host.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        // As the host's media framework would read it.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), 9, "1000");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), 18, "64");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), 19, "48");
        // MediaInfo gives the shadow player a 1000 ms duration and no preparation delay, so
        // playback can start as soon as the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Past the click guard's 600 ms. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends Activity> T open(Class<T> screen, File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("video_path", video.getAbsolutePath());
        // setup runs create, start and resume; the extra idle lets posted work such as starting
        // playback run.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(OfficeListedMovie movie) {
        // Re-measured and laid out at 480 by 800 on every call, so the rows reflect the adapter's
        // latest data, for example after a delete.
        RecyclerView list = movie.findViewById(R.id.video_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static View row(OfficeListedMovie movie, int position) {
        // A position that is not bound after the layout gives a null holder and throws here.
        return list(movie).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int videoRows(String path) {
        // Counts MediaStore video rows whose _data column equals the path, so 0 means the row was
        // deleted; the try block closes the cursor.
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", new String[] {path}, null)) {
            return rows.getCount();
        }
    }

    /** The NiceDialog the screen shows (exit or details), by the fragment tag DialogBuilder uses. */
    private static View niceDialog(AppCompatActivity activity) {
        // Fails with an assertion, not a null dereference, when no fragment with that tag is
        // attached.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        assertNotNull(dialog);
        // The decor view is the dialog window's root, so findViewById on it reaches every field in
        // the dialog.
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static boolean showsText(View view, String text) {
        // contentEquals compares the CharSequence by its characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches depth first; for a plain View the loop condition fails at once, and the method
        // returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void confirm(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog must still be showing; the idle after the click lets any work the
        // button posts run.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void myVideosListsTheFolderNewestFirstAndARowOpensThePlayer() throws Exception {
        File older = addVideo(folder, "older.mp4", 1000);
        File newer = addVideo(folder, "newer.mp4", 2000);
        // This clip is in a sibling DCIM folder and has the newest date, so leaving it out shows
        // the list filters by folder, not by date.
        addVideo(new File(folder.getParentFile(), "Camera"), "other.mp4", 3000);
        OfficeListedMovie movie = Robolectric.buildActivity(OfficeListedMovie.class).setup().get();
        idle();
        RecyclerView list = list(movie);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, movie.findViewById(R.id.empty_view).getVisibility());
        assertEquals("newer.mp4", text(row(movie, 0), R.id.video_name));
        // 1000 ms is shown as minutes and seconds, 00:01.
        assertEquals("00:01", text(row(movie, 0), R.id.video_duration));

        row(movie, 1).performClick();
        Intent play = shadowOf(movie).getNextStartedActivity();
        assertEquals(MyPlayer.class.getName(), play.getComponent().getClassName());
        // The row at position 1 is the older clip, so the order and the passed path agree.
        assertEquals(older.getAbsolutePath(), play.getStringExtra("video_path"));
        // Opening a clip leaves the other files in place.
        assertTrue(newer.exists());
    }

    @Test
    public void myVideosWithNoneShowsTheEmptyViewAndItsCardAndBackWork() {
        OfficeListedMovie movie = Robolectric.buildActivity(OfficeListedMovie.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, movie.findViewById(R.id.empty_view).getVisibility());
        // With no rows, the list itself is hidden, not just empty.
        assertEquals(View.GONE, movie.findViewById(R.id.video_list).getVisibility());

        movie.findViewById(R.id.card_create).performClick();
        Intent picker = shadowOf(movie).getNextStartedActivity();
        assertEquals(SlideshowPhotosActivity.class.getName(), picker.getComponent().getClassName());
        movie.findViewById(R.id.img_back).performClick();
        assertTrue(movie.isFinishing());
    }

    @Test
    public void deletingARowAsksAndOkRemovesFileRowAndEntryWhileCancelKeepsIt() throws Exception {
        File keep = addVideo(folder, "keep.mp4", 1000);
        File gone = addVideo(folder, "gone.mp4", 2000);
        OfficeListedMovie movie = Robolectric.buildActivity(OfficeListedMovie.class).setup().get();
        idle();

        row(movie, 0).findViewById(R.id.video_delete).performClick();
        assertEquals("Are you sure to delete this video?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // On a screen under 720 px the 8 dp side margin is given as a fraction of the screen width.
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        // For example, at density 1.0 and a width of 320 px the margin is 8 / 320 = 0.025; the
        // 1e-6 delta absorbs float rounding.
        assertEquals(8 * screen.density / screen.widthPixels,
                ShadowAlertDialog.getLatestAlertDialog().getWindow().getAttributes().horizontalMargin, 1e-6f);
        // Cancel must leave both the list and the file unchanged.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list(movie).getAdapter().getItemCount());
        assertTrue(gone.exists());

        // Passes the click guard, so the second delete tap is not swallowed.
        later();
        row(movie, 0).findViewById(R.id.video_delete).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        // The file may disappear only after the click returns, so the test waits for it.
        Host.waitFor(() -> !gone.exists());
        // The MediaStore row goes too, and only the kept clip remains, at position 0.
        assertEquals(0, videoRows(gone.getAbsolutePath()));
        assertEquals(1, list(movie).getAdapter().getItemCount());
        assertEquals("keep.mp4", text(row(movie, 0), R.id.video_name));
        assertTrue(keep.exists());
    }

    @Test
    public void playerInfoDialogShowsTheFiveValuesAndOkClosesIt() throws Exception {
        File video = addVideo(folder, "clip.mp4", 1000);
        MyPlayer player = open(MyPlayer.class, video);
        // After open's idle the clip is already playing; its name is drawn somewhere inside the
        // video view's own widgets.
        assertTrue(player.videoView.isPlaying());
        assertTrue(showsText(player.videoView, "clip.mp4"));
        player.findViewById(R.id.info_button).performClick();
        idle();
        // Opening the info dialog pauses playback, and OK resumes it below.
        assertEquals(VideoView.STATE_PAUSED, player.videoView.getCurrentPlayState());
        View info = niceDialog(player);
        assertEquals(video.getAbsolutePath(), text(info, R.id.info_path));
        long size = video.length();
        // Expected size under 1000 bytes is whole bytes; otherwise it is kilobytes of 1000 with
        // one decimal, so 2345 bytes gives "2.3 kB".
        assertEquals(size < 1000 ? size + " B" : String.format("%.1f kB", size / 1000.0), text(info, R.id.info_size));
        // The extension keeps its leading dot.
        assertEquals(".mp4", text(info, R.id.info_extension));
        assertEquals("00:01", text(info, R.id.info_duration));
        assertEquals("64x48", text(info, R.id.info_resolution));
        info.findViewById(R.id.info_ok).performClick();
        idle();
        // OK dismisses the fragment, so the tag no longer resolves.
        assertNull(player.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void bothInfoDialogsShowTheSizeOfAVideoPastTwoGigabytes() throws Exception {
        File video = addVideo(folder, "long.mp4", 1000);
        try (RandomAccessFile grown = new RandomAccessFile(video, "rw")) {
            grown.setLength(3_000_000_000L); // sparse: takes no disk
        }
        // 3,000,000,000 bytes is 3.0 GB in units of 10^9, and it is above Integer.MAX_VALUE, so
        // both screens must carry the size as a long.
        String size = String.format("%.1f GB", 3.0);
        MyPlayer player = open(MyPlayer.class, video);
        player.findViewById(R.id.info_button).performClick();
        idle();
        assertEquals(size, text(niceDialog(player), R.id.info_size));
        // StatusPlayer opens the same file, so both screens' info dialogs are checked on one clip.
        StatusPlayer status = open(StatusPlayer.class, video);
        status.findViewById(R.id.img_details).performClick();
        idle();
        assertEquals(size, text(niceDialog(status), R.id.info_size));
    }

    @Test
    public void shareBuildsAChooserWithTheStreamAndTheButtonsTargetTheirApps() throws Exception {
        File video = addVideo(folder, "shared.mp4", 1000);
        MyPlayer player = open(MyPlayer.class, video);
        player.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; its stream is a content Uri under
        // the app's provider authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dravotor.moviemaker.provider", stream.getAuthority());
        // The Uri path ends with the file's place under external storage, which setUp made the
        // public root.
        assertTrue(stream.getPath().endsWith("/DCIM/videostory/shared.mp4"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dravotor.moviemaker"));
        // The FileProvider serves the file it named.
        try (Cursor served = player.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(served.moveToFirst());
            // The served size must equal the file's length, showing the Uri resolves to this very
            // file.
            assertEquals(video.length(), served.getLong(served.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }

        // The button at each index must start a chooser whose inner intent is limited to the
        // package at the same index and carries the same stream Uri as the share button.
        int[] buttons = {R.id.youtubeButton, R.id.whatsAppButton, R.id.facebookButton, R.id.twitterButton};
        String[] apps = {"com.google.android.youtube", "com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            player.findViewById(buttons[i]).performClick();
            Intent target = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(apps[i], target.getPackage());
            assertEquals(stream, target.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void playerDeleteRemovesTheVideoAndLandsOnMyVideos() throws Exception {
        File video = addVideo(folder, "doomed.mp4", 1000);
        MyPlayer player = open(MyPlayer.class, video);
        player.findViewById(R.id.del_button).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        Host.waitFor(player::isFinishing);
        // Deleting from the player finishes the screen and starts the My Videos list.
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(OfficeListedMovie.class.getName(), next.getComponent().getClassName());
        assertFalse(video.exists());
        assertEquals(0, videoRows(video.getAbsolutePath()));
    }

    @Test
    public void backShowsTheExitDialogWhoseExitFinishesAndRateOpensTheStore() throws Exception {
        MyPlayer player = open(MyPlayer.class, addVideo(folder, "left.mp4", 1000));
        player.onBackPressed();
        idle();
        // Back only shows the exit dialog; the screen stays open.
        assertFalse(player.isFinishing());
        // The rate entry opens this app's store page by ACTION_VIEW.
        niceDialog(player).findViewById(R.id.layout_rate).performClick();
        Intent store = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.dravotor.moviemaker"));

        // A second back shows the dialog again, and this time exit finishes the screen.
        player.onBackPressed();
        idle();
        niceDialog(player).findViewById(R.id.layout_exit).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void statusPlayerLoopsATapPausesOrResumesWithTheOverlayAndExitFinishes() throws Exception {
        StatusPlayer player = open(StatusPlayer.class, addVideo(folder, "status.mp4", 1000));
        View overlay = player.findViewById(R.id.player_overlay);
        assertTrue(player.videoView.isPlaying());

        tap(player.videoView);
        assertFalse(player.videoView.isPlaying());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        tap(player.videoView);
        assertTrue(player.videoView.isPlaying());
        // After resuming, the overlay is still shown at 1.9 s and gone by 2.1 s, which places its
        // hide delay between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, overlay.getVisibility());

        player.videoView.pause();
        // Completion is fired by hand with a null player after a pause; the screen restarts
        // playback, which is how it loops.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(player.videoView.isPlaying());

        player.onBackPressed();
        idle();
        niceDialog(player).findViewById(R.id.layout_exit).performClick();
        assertTrue(player.isFinishing());
    }

    /** A finger down and up on the view, delivered through the window as Android does. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates, since the events go to the root view.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        // Both events share one down time, and the up comes 50 ms later, well inside Android's
        // long-press timeout, so the pair counts as a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The idle runs whatever the tap posted, such as the pause and the overlay change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusPlayerDetailsShareAndDeleteShareOneGuardAndDeleteLandsOnMyVideos() throws Exception {
        File video = addVideo(folder, "export.mp4", 1000);
        StatusPlayer player = open(StatusPlayer.class, video);
        player.findViewById(R.id.img_details).performClick();
        idle();
        View info = niceDialog(player);
        assertEquals("00:01", text(info, R.id.info_duration));
        assertEquals("64x48", text(info, R.id.info_resolution));
        info.findViewById(R.id.info_ok).performClick();
        idle();

        player.findViewById(R.id.img_share).performClick();
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A delete tap right after share on this screen is swallowed by the screen's click guard.
        int dialogs = ShadowAlertDialog.getShownDialogs().size();
        player.findViewById(R.id.img_delete).performClick();
        // No new dialog was shown, so the delete tap was ignored.
        assertEquals(dialogs, ShadowAlertDialog.getShownDialogs().size());
        later();
        player.findViewById(R.id.img_delete).performClick();
        // Once past the guard, delete asks first, and OK removes the file and opens My Videos.
        confirm(DialogInterface.BUTTON_POSITIVE);
        Host.waitFor(player::isFinishing);
        assertEquals(OfficeListedMovie.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertFalse(video.exists());
    }

    @Test
    public void statusPlayerLoadsItsBannerWhenAdsAreAllowedAfterItsFirstLayout() throws Exception {
        // Consent is refused first, so the screen creates no banner during setup; allowAds with
        // its own helper and container then leads to one.
        Host.Consent.allowed = false;
        StatusPlayer player = open(StatusPlayer.class, addVideo(folder, "status.mp4", 1000));
        assertNull(player.adView);
        Host.allowAds(player.consentHelper, player.adContainer);
        assertNotNull(player.adView);
    }
}
