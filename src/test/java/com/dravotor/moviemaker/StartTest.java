/*
 * Drives SplashLaunchActivity under Robolectric's paused main looper, where the splash's delayed
 * step runs only when a test advances the clock. With no permissions granted, the splash opens
 * SlideshowPermission and finishes. With SplashLaunchActivity.requiredPermissions granted, it
 * opens SlideshowDashboard. Leaving with home during the fade moves on at once, while back
 * followed by stop and destroy leaves no screen started even after the wait.
 */
package com.dravotor.moviemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs 3.1 s of queued main-looper work, then takes the first intent the splash started, or
     * null if there is none; taking it removes it from the shadow's queue.
     */
    private Intent afterFade(ActivityController<SplashLaunchActivity> splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashOpensPermissionScreenWithoutPermissions() {
        ActivityController<SplashLaunchActivity> splash = Robolectric.buildActivity(SplashLaunchActivity.class).create();
        // Right after create, before any time passes, the splash must not have moved on yet.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        Intent next = afterFade(splash);
        assertEquals(SlideshowPermission.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashOpensDashboardWithPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashLaunchActivity.requiredPermissions);
        Intent next = afterFade(Robolectric.buildActivity(SplashLaunchActivity.class).setup());
        assertEquals(SlideshowDashboard.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeDuringFadeLeadsOnToTheNextScreen() {
        ActivityController<SplashLaunchActivity> splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Only 1 s has passed, so the intent read next comes from pausing and stopping, not from
        // the timer.
        splash.pause().stop();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(SlideshowPermission.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void backDuringFadeStartsNothing() {
        ActivityController<SplashLaunchActivity> splash = Robolectric.buildActivity(SplashLaunchActivity.class).create();
        splash.get().onBackPressed();
        splash.stop().destroy();
        // The wait still runs after destroy, to show that the pending step no longer starts
        // anything.
        assertNull(afterFade(splash));
    }
}
