/*
 * Follows the app's own screen chain from the package's launch intent: each step builds the
 * activity named by the previous intent, lets it settle, and records it with write(), which lays
 * the window out at 720 × 1280, draws it to a PNG and has dump() print its view tree. The next
 * screen is whatever activity the current one started. The loop ends when a screen starts nothing
 * or after five screens. The permission screen is the one place where input is simulated before
 * the next intent is read.
 */
package com.dravotor.moviemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The host's part, not a test: registers the MediaStore stand-in, starts the content server, then
 * starts the app as Android would (the launch intent, the splash, the permission screen, where it
 * grants what the user allows, then the dashboard) and writes a screenshot and the view tree of
 * every screen to target/launcher/. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Relative to the working directory, so the output lands in the project's target folder.
     */
    private final File out = new File("target/launcher");

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Host.mediaStore();
        host.ContentServer server = Host.contentServer();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        int step = 0;
        // The cap of five steps ends the walk even if screens keep starting each other.
        while (intent != null && step < 5) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // 1.5 s of looper time lets posted UI work run before the screen is captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            write(activity, ++step + "-" + screen.getSimpleName());
            // 3 more seconds let timed work posted by the screen start its next activity before it
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            if (activity instanceof SlideshowPermission) {
                // The user taps Continue and the system grants the storage permissions.
                activity.findViewById(R.id.btnAllow).performClick();
                // The intent started by the Continue click is discarded, so the one read below
                // comes from the permission result.
                shadowOf(activity).getNextStartedActivity();
                Host.grantStorage();
                // A zero-filled array means every permission is PackageManager.PERMISSION_GRANTED,
                // which is 0.
                activity.onRequestPermissionsResult(60, SplashLaunchActivity.requiredPermissions,
                        new int[SplashLaunchActivity.requiredPermissions.length]);
            }
            intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("Screen " + step + ": " + screen.getSimpleName()
                    + (intent == null ? "" : " -> " + intent.getComponent().getShortClassName()));
        }
        server.stop();
    }

    private void write(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window is measured at a fixed phone size because the test window has no real size of
        // its own.
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter tree = new PrintWriter(new File(out, name + ".txt"))) {
            dump(root, "", tree);
        }
    }

    /**
     * Writes one line per view, indented two spaces per level, with its resource name, its text if
     * it is a TextView, and "(hidden)" when it is not VISIBLE.
     */
    private void dump(View view, String indent, PrintWriter tree) {
        String id = "";
        try {
            // Ids without an entry name make the lookup throw, and the line is then written
            // without an id.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException unnamed) {
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        tree.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", tree);
            }
        }
    }
}
