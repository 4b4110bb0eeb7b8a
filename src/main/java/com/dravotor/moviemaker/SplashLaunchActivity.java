/*
 * Runs the splash screen. onCreate keeps the screen on, attaches an ad, enables analytics
 * collection, fades the whole layout in over three seconds, animates the logo and paints the title
 * and subtitle with a five-color gradient. It then hands the fade's callbacks to a
 * SplashAnimatorListener. onStop and onDestroy both clear the keep-screen-on flag and cancel the
 * fade, and onDestroy also drops the fade's listeners and its reference.
 */
package com.dravotor.moviemaker;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.SplashAnimatorListener;
import ads.AdGate;

public class SplashLaunchActivity extends AppCompatActivity {
    public ObjectAnimator alphaAnimator;
    public Animation imageAnimation;
    public boolean isReady;
    public RelativeLayout rootLayout;
    public TextView subtitleView;
    public TextView titleView;

    /**
     * Filled once at class load: on API 33 (TIRAMISU) and later it holds the three per-media read
     * permissions for audio, video and images, and below that the legacy read and write external
     * storage pair.
     */
    public static final String[] requiredPermissions;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions = new String[] {
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else {
            requiredPermissions = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Log.e("===Spalash===", "==");
        // keep the screen on while the splash is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rootLayout = findViewById(R.id.rootLayout);
        try {
            // An exception from the ad attach is swallowed so the rest of the splash still runs.
            AdGate.attach(this, rootLayout);
        } catch (Exception ex) {}

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        // Fades rootLayout's alpha from 0 to 1 over 3000 ms; the listener is attached only at the
        // end of onCreate, after start(), and still receives the later end of this fade.
        alphaAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", 0.0f, 1.0f);
        alphaAnimator.setDuration(3000L);
        alphaAnimator.start();

        titleView = findViewById(R.id.titleView);
        subtitleView = findViewById(R.id.subtitleView);

        imageAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.logo_in);

        ImageView imageView = findViewById(R.id.image);
        imageView.startAnimation(imageAnimation);

        // The gradient spans the measured width of this literal text, not whatever the view
        // displays, with the text size as its height, so it runs diagonally from (0,0). With null
        // positions the five colors sit at 0, 1/4, 1/2, 3/4 and the end of that line; for a 400 px
        // width and 40 px size the middle color falls at (200, 20), and CLAMP keeps the edge
        // colors beyond the ends.
        float titleTextWidth = titleView.getPaint().measureText("VIDEO SLIDESHOW");
        float titleTextSize = titleView.getTextSize();
        LinearGradient titleShader = new LinearGradient(
                0.0F, 0.0F, titleTextWidth, titleTextSize,
                new int[] {
                        Color.parseColor("#F97C3C"),
                        Color.parseColor("#FDB54E"),
                        Color.parseColor("#64B678"),
                        Color.parseColor("#478AEA"),
                        Color.parseColor("#8446CC")
                },
                null, Shader.TileMode.CLAMP
        );
        titleView.getPaint().setShader(titleShader);

        // Same gradient scheme as the title, sized to the subtitle's literal text and its text
        // size.
        float subtitleTextWidth = subtitleView.getPaint().measureText("Save your best moments");
        float subtitleTextSize = subtitleView.getTextSize();
        LinearGradient subtitleShader = new LinearGradient(
                0.0F, 0.0F, subtitleTextWidth, subtitleTextSize,
                new int[] {
                        Color.parseColor("#F97C3C"),
                        Color.parseColor("#FDB54E"),
                        Color.parseColor("#64B678"),
                        Color.parseColor("#478AEA"),
                        Color.parseColor("#8446CC")
                },
                null, Shader.TileMode.CLAMP
        );
        subtitleView.getPaint().setShader(subtitleShader);

        alphaAnimator.addListener(new SplashAnimatorListener(this, 6));
    }

    @Override
    public final void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            // Listeners are removed only after cancel(), so a fade still running is reported to
            // them one last time before they are detached.
            alphaAnimator.removeAllListeners();
            alphaAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
        if (alphaAnimator != null) {
            // Cancelling a running fade calls the listeners' onAnimationCancel and onAnimationEnd,
            // so SplashAnimatorListener gets those callbacks when the splash stops mid-fade.
            alphaAnimator.cancel();
        }
    }
}
