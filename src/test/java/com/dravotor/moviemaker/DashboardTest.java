/*
 * Robolectric tests for the permission, dashboard and settings screens. Each test builds an
 * activity, clicks views or calls its callbacks, then checks the next start through started().
 * started() pops one recorded start per call, so successive checks see successive clicks. idle()
 * lets delayed main-thread work such as dialogs run. setUp calls Host.resetClickGuard before every
 * test.
 */
package com.dravotor.moviemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

import com.dravotor.moviemaker.mymovie.OfficeListedMovie;
import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicDownloadActivity;
import com.dravotor.moviemaker.theme.ThemDownloadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import storage.StoryPath;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The form started() gives the back dialog's rate intent: its action, a space, then its data.
     */
    private static final String STORE_PAGE = "android.intent.action.VIEW http://play.google.com/store/apps/details?id=com.dravotor.moviemaker";

    @Before
    public void setUp() {
        Host.resetClickGuard();
    }

    /**
     * Runs the main-looper tasks that fall due within one more second of the paused clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns the class name for an explicit intent, or the action, a space and the data for an
     * implicit one, or null when nothing started. A permission request has no data, so it reads "…
     * null".
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() + " " + next.getData() : next.getComponent().getClassName();
    }

    @Test
    public void permissionScreenAsksThenOpensDashboardWhenGranted() {
        SlideshowPermission screen = Robolectric.buildActivity(SlideshowPermission.class).setup().get();
        idle();
        screen.findViewById(R.id.btnAllow).performClick();
        assertEquals(SplashLaunchActivity.requiredPermissions.length,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
        // The screen asks with request code 60, and the results below are sent back with the same
        // code.
        assertEquals(60, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS null", started(screen));

        // Each -1 is PERMISSION_DENIED, so the screen must neither move on nor finish.
        screen.onRequestPermissionsResult(60, SplashLaunchActivity.requiredPermissions, new int[] {-1, -1, -1});
        assertNull(started(screen));
        assertFalse(screen.isFinishing());

        Host.grantStorage();
        // A new int array is all zeros, which is PERMISSION_GRANTED for every requested
        // permission.
        int[] granted = new int[SplashLaunchActivity.requiredPermissions.length];
        screen.onRequestPermissionsResult(60, SplashLaunchActivity.requiredPermissions, granted);
        assertEquals(SlideshowDashboard.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void permissionScreenGoesStraightOnWhenHeld() {
        // With storage already held, the Allow click skips the request and opens the dashboard
        // directly.
        Host.grantStorage();
        SlideshowPermission screen = Robolectric.buildActivity(SlideshowPermission.class).setup().get();
        idle();
        screen.findViewById(R.id.btnAllow).performClick();
        assertEquals(SlideshowDashboard.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dashboardButtonsOpenTheirScreensAndFirstRunCopiesDefaults() {
        Host.grantStorage();
        SlideshowDashboard dashboard = Robolectric.buildActivity(SlideshowDashboard.class).setup().get();
        int[] buttons = {R.id.btnCreate, R.id.btnMyVideos, R.id.btnThemes, R.id.btnMusic, R.id.btnSettings};
        Class<?>[] screens = {SlideshowPhotosActivity.class, OfficeListedMovie.class, ThemDownloadActivity.class,
                SlideshowMusicDownloadActivity.class, SlideshowSettings.class};
        // buttons and screens are paired by index, and each assertion consumes the start from that
        // click.
        for (int i = 0; i < buttons.length; i++) {
            dashboard.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(dashboard));
        }

        File love = new File(StoryPath.getThemeDir(dashboard, "love"), "love1");
        // The background copy of the default song to musicPath and the unpacking of love1 end at
        // different times, so the test polls until both are in place.
        Host.waitFor(() -> new File(dashboard.musicPath).length() > 0 && love.isDirectory());
        assertTrue(new File(love, "love_1_1.png").isFile());
        // Only the unpacked folder remains, with no love1.zip left in the category folder.
        assertFalse(new File(StoryPath.getThemeDir(dashboard, "love"), "love1.zip").exists());
    }

    @Test
    public void backAsksToRateOrExit() {
        ActivityController<SlideshowDashboard> controller = Robolectric.buildActivity(SlideshowDashboard.class).setup();
        SlideshowDashboard dashboard = controller.get();
        // Back opens NiceDialog. Three rounds cover its rate button, a rating and its exit button.
        dashboard.onBackPressed();
        idle();
        DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.layout_rate).performClick();
        assertEquals(STORE_PAGE, started(dashboard));

        dashboard.onBackPressed();
        idle();
        dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        ((RatingBar) dialog.getDialog().findViewById(R.id.rating_bar)).setRating(4);
        // A rating of 4 opens the store page and removes the dialog once the posted work has run.
        idle();
        assertEquals(STORE_PAGE, started(dashboard));
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("NiceDialog"));

        dashboard.onBackPressed();
        idle();
        dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        dialog.getDialog().findViewById(R.id.layout_exit).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void settingsRateShareAndHomepage() {
        SlideshowSettings settings = Robolectric.buildActivity(SlideshowSettings.class).setup().get();
        settings.findViewById(R.id.btnRate).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=com.dravotor.moviemaker", started(settings));
        settings.findViewById(R.id.btnUpdate).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=com.dravotor.moviemaker", started(settings));
        settings.findViewById(R.id.btnHomepage).performClick();
        assertEquals("android.intent.action.VIEW https://app-homepage.example/", started(settings));

        settings.findViewById(R.id.btnShare).performClick();
        // Read directly instead of through started(), because the share intent wrapped in the
        // chooser's EXTRA_INTENT is needed.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getString(R.string.app_name)));
    }
}
