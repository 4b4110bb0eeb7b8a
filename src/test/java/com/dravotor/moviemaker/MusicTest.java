/*
 * Robolectric tests that drive the music chooser screens end to end: category tabs filled from raw
 * JSON resources, song downloads from a local content server and from servers that fail, the
 * download worker on its own, the credit dialog, device audio read from a seeded MediaStore, and
 * banner loading once ads are allowed. Before each test, the static Host helper resets its click
 * guard, sets up a MediaStore and starts the default content server. Every server the test starts
 * goes into a shared list that tearDown stops. Pages of a ViewPager2 are bound lazily, so the tab
 * helpers poll the main looper until a page's inner list has the rows a test needs.
 */
package com.dravotor.moviemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dravotor.moviemaker.services.ImageDownloadWorker;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicActivity;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicDownloadActivity;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import adapters.GeneralFragment;
import audio.AudioListFragment;
import host.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * Each content server started by a test; tearDown stops them all. Index 0 is the default
     * server from setUp, whose url the worker test builds its input from.
     */
    private final List<ContentServer> servers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.resetClickGuard();
        Host.mediaStore();
        // Listed so tearDown stops it along with any server a test adds later.
        servers.add(Host.contentServer());
    }

    @After
    public void tearDown() {
        servers.forEach(ContentServer::stop);
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now, without moving the clock; delayed tasks
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Past AdGate's guard on the row taps. */
    private static void later() {
        // Moves the looper clock forward one second and runs the delayed tasks that fall due on
        // the way, so a second tap on the same row is not held back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start, resume and visible; the idle that
        // follows runs the posted work, so the first layout and posted list updates are done
        // before the test looks.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /**
     * Depth-first search that returns the first RecyclerView in the subtree, counting the view
     * itself, or null when there is none. The search starts at a page's item view because the
     * pager's own first child is also a RecyclerView.
     */
    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a tab and waits for its page's list to show rows rows. */
    private static RecyclerView tab(TabLayout tabs, ViewPager2 pager, int position, int rows) {
        tabs.getTabAt(position).view.performClick();
        // One-element holder, because a lambda can only capture effectively final locals; the poll
        // stores the list it finds here.
        RecyclerView[] list = new RecyclerView[1];
        Host.waitFor(() -> {
            // The first child of a ViewPager2 is its internal RecyclerView, and each page is one
            // of its view holders, found by adapter position.
            RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
            // A list only counts once the pager has settled on the tapped position, so a
            // neighbouring page that is still bound is not returned by mistake.
            list[0] = page == null || pager.getCurrentItem() != position ? null : listIn(page.itemView);
            // rows is a lower bound: 0 accepts a list as soon as it exists, which the dashboard
            // test needs for an empty device list.
            return list[0] != null && list[0].getChildCount() >= rows;
        });
        return list[0];
    }

    /** The online page's General list (its 3 songs). */
    private static RecyclerView general(Activity activity) {
        return tab(activity.findViewById(R.id.tab_layout), activity.findViewById(R.id.pager), 0, 3);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String[] titles(RecyclerView list) {
        // Only the rows currently laid out as children are read, in child order, not every adapter
        // item.
        String[] titles = new String[list.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = text(list.getChildAt(i), R.id.tv_title);
        }
        return titles;
    }

    private static JSONArray songs(String category) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the raw resource whose name equals the category, e.g. "general" gives
        // R.raw.general. getIdentifier returns 0 when no resource matches, and openRawResource
        // then throws.
        int id = context.getResources().getIdentifier(category, "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("categories");
        }
    }

    private static File song(Context context, String category, String name) {
        // Where a downloaded song is expected: filesDir/music/<category>/<name>, e.g.
        // music/general/general_song2.mp3.
        return new File(context.getFilesDir(), "music/" + category + "/" + name);
    }

    private static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // Null when no toast has been shown, so assertNull(toast()) checks that no toast appeared.
        return text == null ? null : text.toString();
    }

    @Test
    public void eachCategoryTabListsItsJsonSongs() throws Exception {
        SlideshowMusicActivity activity = open(SlideshowMusicActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals(13, tabs.getTabCount());
        assertEquals(View.VISIBLE, activity.copyrightButton.getVisibility());
        for (int i = 0; i < 13; i++) {
            // A tab's lowercased title names its raw JSON, e.g. "General" reads raw resource
            // "general".
            JSONArray songs = songs(tabs.getTabAt(i).getText().toString().toLowerCase());
            String[] names = new String[songs.length()];
            for (int k = 0; k < names.length; k++) {
                names[k] = songs.getJSONObject(k).getString("name");
            }
            // Waits for as many rows as the JSON lists, then compares the titles in order.
            assertArrayEquals(names, titles(tab(tabs, pager, i, names.length)));
        }
    }

    @Test
    public void doneAsksForADownloadThenReturnsTheDownloadedSong() throws Exception {
        SlideshowMusicActivity activity = open(SlideshowMusicActivity.class);
        RecyclerView list = general(activity);
        View done = activity.findViewById(R.id.music_done);
        // Pressing done with no song chosen gives a snackbar and leaves the screen open.
        done.performClick();
        idle();
        TextView snack = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please try to download this music !", snack.getText().toString());
        assertFalse(activity.isFinishing());

        // A row not downloaded yet downloads its song.
        View row = list.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_download).getVisibility());
        row.performClick();
        // Taken straight after the tap, while the download is still running.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Downloading Music...", text(progress.getWindow().getDecorView(), R.id.tv_status));
        File file = song(activity, "general", "general_song2.mp3");
        // The progress dialog closing marks the end of the download.
        Host.waitFor(() -> !progress.isShowing());
        // The saved file must match, byte for byte, the stub the content server serves from
        // stubs/content.
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/general/general_song2.mp3").toPath()),
                Files.readAllBytes(file.toPath()));
        assertNull(toast());
        // The row is looked up again because the list may have rebound a new child view for it
        // after the download.
        row = list.getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.item_download).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_details).getVisibility());
        // The details show the downloaded file's size.
        assertEquals("52 KB", text(row, R.id.tv_details));

        // Now the row chooses its song, and done hands it back.
        later();
        row.performClick();
        idle();
        assertEquals("Morning Walk", activity.songView.getText().toString());
        done.performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen song comes back as the absolute file path under "audiopath" and its title
        // under "audioname".
        assertEquals(file.getAbsolutePath(), result.getStringExtra("audiopath"));
        assertEquals("Morning Walk", result.getStringExtra("audioname"));
    }

    @Test
    public void failedDownloadsLeaveTheRowToDownload() throws Exception {
        SlideshowMusicActivity activity = open(SlideshowMusicActivity.class);
        RecyclerView list = general(activity);
        File file = song(activity, "general", "general_song3.mp3");

        // Offline: the message, and no download.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that connectivity can be restored for the next two cases.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.getChildAt(2).findViewById(R.id.item_download).performClick();
        idle();
        assertEquals("No Internet Connection", toast());
        // Offline, not even the progress dialog opens.
        assertNull(ShadowDialog.getLatestDialog());

        // A server without the song: "Retry", and no file that would pass as downloaded.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // An empty temp folder served on a free port (port 0), so the song request finds nothing.
        File empty = Files.createTempDirectory("content").toFile();
        // Listed so tearDown stops it.
        servers.add(new ContentServer(empty, 0));
        list.getChildAt(2).findViewById(R.id.item_download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        Host.waitFor(() -> !progress.isShowing());
        assertEquals("Retry", toast());
        // No partial or empty file is left to pass as a downloaded song, and the row keeps its
        // download button.
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.item_download).getVisibility());

        // A connection lost midway: "Retry" again, and no part of the song is kept.
        HttpServer lost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        lost.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[3000]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        lost.start();
        // The port is known only after start(). Later downloads are pointed at this server through
        // the content.server.url property.
        System.setProperty("content.server.url", "http://127.0.0.1:" + lost.getAddress().getPort() + "/");
        // Clears the "Retry" left by the empty server, so the next check sees a new toast.
        ShadowToast.reset();
        list.getChildAt(2).findViewById(R.id.item_download).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        Host.waitFor(() -> !again.isShowing());
        // Stopped here by hand, since it is not a ContentServer in the servers list.
        lost.stop(0);
        assertEquals("Retry", toast());
        assertFalse(file.exists());
    }

    @Test
    public void workerSavesTheSongInTheAppsFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The worker is given a song URL on the default server.
        Data input = new Data.Builder().putString("imageUrl", servers.get(0).url + "general/general_song2.mp3").build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, List.of(), null, 0, 0, null, null, null, null, null);
        // The worker is expected to save to filesDir/ImageDownload_.mp3 and report that path under
        // "imagePath". Result equality compares the output data.
        String path = context.getFilesDir() + "/ImageDownload_.mp3";
        assertEquals(ListenableWorker.Result.success(new Data.Builder().putString("imagePath", path).build()),
                new ImageDownloadWorker(context, params).doWork());
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/general/general_song2.mp3").toPath()),
                Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void creditDialogCopiesTheCopyright() throws Exception {
        SlideshowMusicActivity activity = open(SlideshowMusicActivity.class);
        View play = general(activity).getChildAt(0).findViewById(R.id.item_play);
        String copyright = songs("general").getJSONObject(0).getString("copyright");

        play.performClick();
        idle();
        Dialog credit = ShadowDialog.getLatestDialog();
        View content = credit.getWindow().getDecorView();
        assertEquals("Sunny afternoon", text(content, R.id.copyright));
        assertEquals(copyright, text(content, R.id.website));
        // Cancel closes the dialog without copying.
        content.findViewById(R.id.btnCancel).performClick();
        idle();
        assertFalse(credit.isShowing());

        // The same play button opens a new credit dialog, which the copy case uses.
        play.performClick();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        again.getWindow().getDecorView().findViewById(R.id.btnCopy).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(copyright, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy to clipboard", toast());
        assertFalse(again.isShowing());
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Depth-first through each fragment's child manager; returns the first instance of the
        // type, or null.
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Destroys and recreates the fragment's view on the same instance, as a return from the back stack does. */
    private static void recreateView(Fragment f) {
        // Detach destroys the fragment's view but keeps the instance, and attach builds a new
        // view. commitNow runs each transaction at once, so attach sees the fragment already
        // detached.
        f.getParentFragmentManager().beginTransaction().detach(f).commitNow();
        f.getParentFragmentManager().beginTransaction().attach(f).commitNow();
    }

    @Test
    public void recreatedViewsLoadTheirListsAgain() throws Exception {
        // One device song, so the device list has exactly one row after its view is rebuilt.
        audio("Music", "Rain Song");
        SlideshowMusicActivity activity = open(SlideshowMusicActivity.class);
        ViewPager2 pager = activity.findViewById(R.id.pager);
        general(activity);
        GeneralFragment online = fragment(activity.getSupportFragmentManager(), GeneralFragment.class);
        recreateView(online);
        // The pager puts the new view into its page, where the posted list update runs.
        ((ViewGroup) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView).addView(online.getView());
        // The rebuilt General view must load its three songs again into the same fragment
        // instance.
        Host.waitFor(() -> online.items.size() == 3);

        // Tab 1 of the inner music pager is the device list; waits for its single row.
        tab(activity.findViewById(R.id.music_tabs), activity.findViewById(R.id.music_pager), 1, 1);
        AudioListFragment device = fragment(activity.getSupportFragmentManager(), AudioListFragment.class);
        recreateView(device);
        Host.waitFor(() -> device.audioItems.size() == 1);
        // The loading view is hidden again once the rebuilt list is filled.
        assertEquals(View.GONE, device.loadingView.getVisibility());
    }

    private static File audio(String folder, String title) throws Exception {
        // Writes a 3-byte file under external storage and inserts a matching MediaStore audio row,
        // the way the device list expects to find it.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, title + ".mp3");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        // The display name keeps ".mp3", and the list shows it as the title.
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Audio.Media.RELATIVE_PATH, folder + "/");
        // 125000 ms is 125 s, that is 2 min 5 s, which the list shows as "02:05".
        row.put(MediaStore.Audio.Media.DURATION, 125000);
        row.put(MediaStore.Audio.Media.DATE_ADDED, 1);
        Host.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    @Test
    public void deviceAudioListsFiltersAndChooses() throws Exception {
        File rain = audio("Music", "Rain Song");
        audio("Music", "Walk Song");
        // A file under Movies/videostory; only the two Music files are expected in the list.
        audio("Movies/videostory", "Own Export");
        SlideshowMusicActivity activity = open(SlideshowMusicActivity.class);

        RecyclerView list = tab(activity.findViewById(R.id.music_tabs), activity.findViewById(R.id.music_pager), 1, 2);
        idle();
        assertEquals(View.INVISIBLE, activity.copyrightButton.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_loading).getVisibility());
        List<String> titles = List.of(titles(list));
        assertEquals(2, titles.size());
        // Order-free check, because the device list's row order is not fixed by this test.
        assertTrue(titles.containsAll(List.of("Rain Song.mp3", "Walk Song.mp3")));
        // Both songs have the same duration, so whichever row comes first shows "02:05".
        assertEquals("02:05", text(list.getChildAt(0), R.id.tv_details));

        SearchView search = activity.findViewById(R.id.resultView);
        // "RAIN" matches "Rain Song.mp3" regardless of case. submit is false, so the filter runs
        // on the text change alone.
        search.setQuery("RAIN", false);
        idle();
        assertArrayEquals(new String[] {"Rain Song.mp3"}, titles(list));

        // Tapping the row chooses it, and music_use returns it like done does on the online page.
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.music_use).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(rain.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("audiopath"));
        assertEquals("Rain Song.mp3", shadowOf(activity).getResultIntent().getStringExtra("audioname"));
    }

    @Test
    public void dashboardMusicScreenOpensBothPages() {
        // Storage is granted first so the dashboard can open the music screen.
        Host.grantStorage();
        SlideshowDashboard dashboard = open(SlideshowDashboard.class);
        dashboard.findViewById(R.id.btnMusic).performClick();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SlideshowMusicDownloadActivity.class.getName(), started.getComponent().getClassName());

        // Built from the started intent, as the system would launch it.
        SlideshowMusicDownloadActivity activity = Robolectric.buildActivity(SlideshowMusicDownloadActivity.class, started).setup().get();
        idle();
        assertEquals(3, general(activity).getChildCount());
        // No device audio was added in this test, so this only waits for the list to exist.
        tab(activity.findViewById(R.id.music_tabs), activity.findViewById(R.id.music_pager), 1, 0);
        Host.waitFor(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        // With no device audio, the error view shows once loading has ended.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_error).getVisibility());
        assertEquals(View.INVISIBLE, activity.copyrightButton.getVisibility());

        activity.findViewById(R.id.music_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicScreensLoadTheirBannersWhenAdsAreAllowedAfterTheFirstLayout() {
        // Consent is refused before both screens open, so neither loads a banner at its first
        // layout.
        Host.Consent.allowed = false;
        SlideshowMusicActivity music = open(SlideshowMusicActivity.class);
        SlideshowMusicDownloadActivity download = open(SlideshowMusicDownloadActivity.class);
        Host.allowAds(music.consentForm, music.adContainer);
        Host.allowAds(download.consentForm, download.adContainer);
        // A single child in each container is the banner loaded once ads are allowed.
        assertEquals(1, music.adContainer.getChildCount());
        assertEquals(1, download.adContainer.getChildCount());
    }
}
