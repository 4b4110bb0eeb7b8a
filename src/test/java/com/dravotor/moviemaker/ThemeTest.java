/*
 * Exercises the two theme screens against a local ContentServer, or against none when offline.
 * ThemeActivity is a list that returns the chosen theme as its result; ThemDownloadActivity is a
 * grid that downloads in place and stays open. A tap on a theme image can take one of several
 * paths. It may download the theme's zip into StoryPath's folder for its category and unpack it,
 * or return a theme already on disk at once. A failed download or unpack shows a "Retry" toast,
 * and an offline tap shows a no-internet alert. Each test starts its own server, and stopServer
 * ends it; the @Before step moves the shared click guard's clock so the first tap counts.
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.theme.ThemDownloadActivity;
import com.dravotor.moviemaker.theme.ThemeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ads.AdGate;
import app.theme2.ThemeGridHolder;
import app.theme2.ThemeListHolder;
import host.ContentServer;
import storage.StoryPath;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    /**
     * Stays null unless the test started a server, so stopServer skips the stop for offline tests.
     */
    private ContentServer server;

    @Before
    public void clock() {
        // The click guard blocks a tap within 600 ms of the last one; its time may come from an
        // earlier test's clock, so it is set here and then passed.
        AdGate.isBusy();
        // One second is past the guard's 600 ms window.
        idle(Duration.ofSeconds(1));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static RecyclerView listed(RecyclerView list) {
        // The adapter may be filled after setup returns, so the helper waits for rows before
        // laying out. An exact 1080 by 4000 layout then binds the rows, so
        // findViewHolderForAdapterPosition returns holders instead of null for the positions the
        // tests tap, up to 20.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static File themeFolder(String category, String name) {
        // A theme's folder sits inside its category's theme directory, as with love/love2; the
        // tests also check that no sibling folder.zip is left behind.
        return new File(StoryPath.getThemeDir(RuntimeEnvironment.getApplication(), category), name);
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screens treat the device as offline, which the
        // no-internet and already-downloaded tests rely on.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void themeScreenDownloadsTappedThemeAndReturnsIt() throws Exception {
        server = Host.contentServer();
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView list = listed(activity.recyclerView);
        assertEquals(23, list.getAdapter().getItemCount());

        ThemeListHolder row = (ThemeListHolder) list.findViewHolderForAdapterPosition(1);
        // Position 1 is the "Love" theme, whose files go to love/love2.
        assertEquals("Love", row.title.getText().toString());
        assertEquals(View.VISIBLE, row.actionButton.getVisibility());
        // The tap target is the image view, so the test waits for its thumbnail before tapping.
        Host.waitFor(() -> row.image.getDrawable() != null);
        row.image.performClick();
        // Only the first 20 characters are compared, exactly the fixed "Downloading Theme..."
        // prefix; whatever follows it is not checked.
        assertEquals("Downloading Theme...", activity.progressText.getText().toString().substring(0, 20));
        // The list screen finishes on its own once the download and unpacking are done.
        Host.waitFor(activity::isFinishing);

        File folder = themeFolder("love", "love2");
        assertTrue(new File(folder, "love_2_1.png").isFile());
        // The downloaded archive is removed once it has been unpacked.
        assertFalse(new File(folder.getPath() + ".zip").exists());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("love", result.getStringExtra("category"));
        assertEquals("love2", result.getStringExtra("filename"));
        // The returned position is one more than the tapped adapter position: row 1 returns 2
        // here, and row 16 in the next test returns 17.
        assertEquals(2, result.getIntExtra("position", -1));
    }

    @Test
    public void themeScreenReturnsDownloadedThemeAtOnce() {
        // A theme already on the device is returned without asking the network.
        offline();
        // mkdirs must succeed, so the folder did not exist before; an empty folder is enough for
        // the screen to count the theme as downloaded.
        assertTrue(themeFolder("film", "film3").mkdirs());
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ThemeListHolder row = (ThemeListHolder) listed(activity.recyclerView).findViewHolderForAdapterPosition(16);
        // A theme found on disk shows no download button.
        assertEquals(View.GONE, row.actionButton.getVisibility());
        row.image.performClick();

        assertTrue(activity.isFinishing());
        // No alert appears even though the device is offline, so the network check is never
        // reached for a theme on disk.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("film", result.getStringExtra("category"));
        assertEquals("film3", result.getStringExtra("filename"));
        assertEquals(17, result.getIntExtra("position", -1));
    }

    @Test
    public void allThemesDownloadsTappedThemeAndHidesItsButton() throws Exception {
        server = Host.contentServer();
        ThemDownloadActivity activity = Robolectric.buildActivity(ThemDownloadActivity.class).setup().get();
        RecyclerView grid = listed(activity.recyclerView);
        assertEquals(23, grid.getAdapter().getItemCount());

        ThemeGridHolder cell = (ThemeGridHolder) grid.findViewHolderForAdapterPosition(1);
        assertEquals("Love", cell.title.getText().toString());
        assertEquals(View.VISIBLE, cell.actionButton.getVisibility());
        cell.image.performClick();
        File folder = themeFolder("love", "love2");
        // The grid screen does not finish, so the closing of its progress dialog marks the end of
        // the download; the extra second lets the rebinding run.
        Host.waitFor(() -> !activity.progressDialog.isShowing());
        idle(Duration.ofSeconds(1));

        assertTrue(new File(folder, "love_2_1.png").isFile());
        assertFalse(new File(folder.getPath() + ".zip").exists());
        // The cell stays on screen and is bound again with the theme now on the device.
        assertEquals(View.GONE, ((ThemeGridHolder) grid.findViewHolderForAdapterPosition(1)).actionButton.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadOfAThemeTheServerLacksShowsRetryAndLeavesNoFolder() throws Exception {
        File empty = Files.createTempDirectory("content").toFile();
        // An empty content directory makes every requested zip missing on the server.
        server = new ContentServer(empty, 0);

        ThemDownloadActivity grid = Robolectric.buildActivity(ThemDownloadActivity.class).setup().get();
        ((ThemeGridHolder) listed(grid.recyclerView).findViewHolderForAdapterPosition(0)).image.performClick();
        // A failed download shows a "Retry" toast rather than an alert, and dismisses the progress
        // dialog.
        Host.waitFor(() -> "Retry".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(grid.progressDialog.isShowing());
        assertFalse(themeFolder("love", "love1").exists());
        // Neither the theme folder nor a partial zip may remain after the failure.
        assertFalse(new File(themeFolder("love", "love1").getPath() + ".zip").exists());

        // The toast is reset so the next wait sees only the list screen's own toast; the idle
        // passes the click guard.
        ShadowToast.reset();
        idle(Duration.ofSeconds(1));
        ThemeActivity list = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ((ThemeListHolder) listed(list.recyclerView).findViewHolderForAdapterPosition(20)).image.performClick();
        Host.waitFor(() -> "Retry".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.progressDialog.isShowing());
        // On failure the list screen stays open instead of returning a result.
        assertFalse(list.isFinishing());
        assertFalse(themeFolder("film", "film7").exists());
    }

    @Test
    public void themeScreenReportsAThemeThatFailsToUnpack() throws Exception {
        // The archive breaks off in its third picture.
        File content = Files.createTempDirectory("content").toFile();
        new File(content, "love").mkdirs();
        byte[] zip = Files.readAllBytes(new File("stubs/content/love/love2.zip").toPath());
        // Only the first 800 bytes of the sample archive are served.
        Files.write(new File(content, "love/love2.zip").toPath(), Arrays.copyOf(zip, 800));
        server = new ContentServer(content, 0);

        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ((ThemeListHolder) listed(activity.recyclerView).findViewHolderForAdapterPosition(1)).image.performClick();
        Host.waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals("Retry", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A theme that fails partway through unpacking leaves no folder behind.
        assertFalse(themeFolder("love", "love2").exists());
    }

    @Test
    public void withoutNetworkBothScreensSayNoInternet() {
        offline();
        ThemeActivity list = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ((ThemeListHolder) listed(list.recyclerView).findViewHolderForAdapterPosition(3)).image.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(alert).getTitle().toString());
        // Offline, the screen never creates its progress dialog, so the field stays null.
        assertNull(list.progressDialog);
        assertFalse(list.isFinishing());

        // Passes the click guard before the tap on the second screen.
        idle(Duration.ofSeconds(1));
        ThemDownloadActivity grid = Robolectric.buildActivity(ThemDownloadActivity.class).setup().get();
        ((ThemeGridHolder) listed(grid.recyclerView).findViewHolderForAdapterPosition(3)).image.performClick();
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The grid screen must show an alert of its own, not leave the list screen's alert as the
        // latest one.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != alert);
        assertNull(grid.progressDialog);
        assertFalse(themeFolder("love", "love4").exists());
    }

    @Test
    public void backLeavesBothScreensWithNoResult() {
        ThemeActivity list = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        list.findViewById(R.id.btnBack).performClick();
        assertTrue(list.isFinishing());
        // Back ends each screen with its RESULT_NONE code rather than a result.
        assertEquals(ThemeActivity.RESULT_NONE, shadowOf(list).getResultCode());

        ThemDownloadActivity grid = Robolectric.buildActivity(ThemDownloadActivity.class).setup().get();
        // On the grid screen, back is the btnSetting view.
        grid.findViewById(R.id.btnSetting).performClick();
        assertTrue(grid.isFinishing());
        assertEquals(ThemDownloadActivity.RESULT_NONE, shadowOf(grid).getResultCode());
    }

    @Test
    public void unzipRefusesAnEntryThatEscapesTheFolder() throws Exception {
        File root = Files.createTempDirectory("unzip").toFile();
        File zip = new File(root, "t.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // "....//" loses one "../" to the name cleaning and still climbs out, into a sibling
            // whose name starts like the target's.
            for (String name : new String[] {"....//theme2/evil.png", "a/ok.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(1);
                out.closeEntry();
            }
        }
        File target = new File(root, "theme");
        // unzip is static, so it is called directly with the archive and the target folder.
        ThemDownloadActivity.unzip(zip, target);
        // The climbing entry must be skipped, while the ordinary entry still unpacks under target.
        assertFalse(new File(root, "theme2/evil.png").exists());
        assertTrue(new File(target, "a/ok.png").isFile());
    }

    @Test
    public void bothThemeScreensLoadTheirBannersWhenAdsAreAllowedAfterTheFirstLayout() {
        // Ads are refused first, so neither screen creates its banner during setup.
        Host.Consent.allowed = false;
        ThemeActivity list = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ThemDownloadActivity grid = Robolectric.buildActivity(ThemDownloadActivity.class).setup().get();
        assertNull(list.adView);
        assertNull(grid.adView);
        // The grid screen is handed to allowAds through its own consent helper and container.
        Host.allowAds(grid.consentHelper, grid.adContainer);
        // The list screen gathers no consent of its own: its next layout finds ads allowed.
        list.adContainer.getViewTreeObserver().dispatchOnGlobalLayout();
        assertNotNull(list.adView);
        assertNotNull(grid.adView);
    }
}
