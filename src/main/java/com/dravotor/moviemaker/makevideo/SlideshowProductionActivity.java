/*
 * Runs the slideshow editing screen. onCreate reads the image paths from the launching intent and
 * adds each image to the IEManager engine as a timed clip with a transition. It also prepares a
 * default looping music track and wires five tabbed panels for transitions, theme, music, duration
 * and ratio. The static activityStarted flag lets only one instance do the full setup, and
 * ownsGuard marks that instance so its onDestroy clears the flag and stops the engine. seekTo
 * moves the preview and its labels, stopPreview clears mainHandler's queue and pauses music, and
 * the export button saves the video-only track at the size applyRatio last set.
 */
package com.dravotor.moviemaker.makevideo;

import app.handlers.DeleteConfirmListener;
import app.handlers.DismissClickListener;

import runnables.DelayedSeekRunnable;

import com.dravotor.moviemaker.R;

import text.StringConcat;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapters.CategoryLoadTask;

import app.slideshow.AspectRatioUtil;
import storage.StoryPath;
import app.slideshow.production.ActivityResultHandler;
import app.slideshow.production.ControlClickListener;
import app.slideshow.production.ExportSaveListener;
import app.slideshow.production.LayoutFragment;
import app.slideshow.production.MediaExecutors;
import app.slideshow.production.PreviewLayoutListener;
import app.slideshow.production.ProductionCallbacks;
import production.ProductionPagerAdapter;
import production.ProgressSubscriber;
import app.slideshow.production.SeekBarHandler;
import app.slideshow.production.SlideshowSetupTask;

import audio.ErrorConsumer;
import audio.ResultConsumer;

import com.google.android.material.tabs.TabLayout;
import com.jaygoo.widget.RangeSeekBar;
import com.makevideo.imageeditor.IEManager;
import com.makevideo.imageeditor.IEPreviewView;
import com.dravotor.moviemaker.MultiAppManager;

import app.slideshow.transition.TransitionAdapter;
import com.dravotor.moviemaker.data.transition.TransitionData;
import com.dravotor.moviemaker.tabmode.ItemMode;

import storage.FileUtils;

import imaging.BitmapUtils;

import listeners.PreviewAttachListener;

import recycler.RecyclerItemClickListener;
import app.slideshow.theme.ThemeAdapter;

import tabs.ProductionTabListener;

import effects.TransitionFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import progress.ProgressDialogHolder;

import ads.AdGate;

public class SlideshowProductionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Default theme values; onCreate sets the same two strings again on every creation.
     */
    public String themeName = "love1";
    public String themeCategory = "love";
    public ImageView previewImage, themeOverlay;
    public String customMusicPath, videoPath;
    /**
     * Static, so the chosen track path outlives the instance; onCreate points it at the bundled
     * sunnyafternoon.mp3 and removeMusic sets it to null.
     */
    public static String musicPath = null;
    public TransitionAdapter transitionAdapter;
    public ThemeAdapter themeAdapter;
    public String resolutionText = " Default ";
    public ArrayList<TransitionData> transitionList;
    public ArrayList<ItemMode> themeList;
    public AppCompatTextView titleText, startText, headerText;
    public TextView timeText, durationText;
    public int pendingRatio;
    /**
     * Static single-instance guard shared by every instance in the process; see ownsGuard and
     * onDestroy.
     */
    public static boolean activityStarted;
    /**
     * True on the instance that set activityStarted; only it clears the guard and stops the engine.
     */
    public boolean ownsGuard;
    public ScaleCardLayout scaleCard;
    public AppCompatSeekBar progressSeekBar;
    public RangeSeekBar speedSeekBar;
    public TextView speedText;
    private static final String TAG = "SlideshowProductionActivity";
    /**
     * Created during field initialization, before onCreate runs, with this activity and selector
     * 3.
     */
    public final SlideshowSetupTask previewLoopTask=new SlideshowSetupTask(this, 3);
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the activity.
     */
    public final Handler previewHandler = new Handler();
    /**
     * Static list read by the export click and by onCreate's clip loop; onCreate replaces it from
     * the intent's image_path extra and keeps the old value when the intent is null.
     */
    public static ArrayList<String> imagePaths;
    public static final ArrayList<String> emptyImages = new ArrayList<>();
    public int previewIndex=0;
    /**
     * Ends the frame-by-frame preview loop of previewLoopTask (SlideshowSetupTask 3) once set.
     */
    public boolean previewStopped;
    public LinearLayout musicSelectedLayout, noMusicLayout;
    public ImageButton btnMusic;
    public AppCompatButton btnNext;
    public String pendingLabel;
    public int defaultTab = 3;
    public ImageButton btnRatio1, btnRatio2, btnRatio3, btnRatio4, btnRatio5;
    /**
     * Selected ratio from 1 to 5, with the same meaning as the switches in highlightRatio and
     * applyRatio.
     */
    public int ratioCode = 1;
    public int requestCode = 1;
    public int defaultRatio;
    public ProgressSubscriber progressSubscriber;
    public ProgressSubscriber exportSubscriber;
    public final boolean unusedFlag = false;
    /**
     * Icon tables indexed by tab position 0 to 4; showTab puts the active icon on the chosen tab
     * and the plain one on the other four.
     */
    public final int[] tabIconsActive = {R.drawable.custom_frames, R.drawable.custom_theme, R.drawable.custom_music, R.drawable.custom_duration, R.drawable.custom_resolution};
    public final int[] tabIcons = {R.drawable.frames, R.drawable.theme, R.drawable.music, R.drawable.duration, R.drawable.resolution};
    /**
     * onCreate gives image i the transition at index i % 10 of this table; see the clip loop
     * there.
     */
    public final int[] transitionIds = {38, 39, 40, 41, 42, 44, 49, 38, 39, 40};
    public final int[] transitionIdsB = {20, 22, 15, 18, 43, 47, 19, 12, 11, 15};
    public final int[] transitionIdsC = {51, 13, 21, 28, 36, 31, 30, 46, 47, 15};
    public final int[] transitionIdsD = {23, 27, 39, 45, 52, 58, 60, 2, 3, 9};
    public final int[] transitionIdsE = {60, 61, 62, 63, 51, 60, 61, 62, 63, 51};
    public final int[] transitionIdsF = {51, 0, 2, 5, 7, 11, 19, 39, 45, 58};
    public final int[] transitionIdsG = {22, 26, 33, 44, 46, 49, 59, 56, 57, 59};
    public final int[] transitionIdsH = {1, 2, 4, 10, 14, 18, 23, 27, 32, 37};
    public final int[] transitionIdsI = {2, 33, 46, 49, 53, 58, 59, 52, 42, 39};
    public final int[] transitionIdsJ = {37, 33, 32, 27, 23, 14, 8, 7, 18, 35};
    public View previewArea;
    public RecyclerView transitionRecycler;
    public RecyclerView themeRecycler;
    public RelativeLayout panelTheme, panelMusic, panelDuration, panelRatio, panelTransition, panelExtra;
    public IEPreviewView previewView;
    public LinearLayout bannerContainer;
    /**
     * Holds the Rx subscription from renderFrames so onDestroy can dispose it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public AppCompatButton resolutionButton;
    /**
     * Frame size from BitmapUtils.getSize, the same value for both sides.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Export size in pixels, set in onCreate and then by applyRatio; the export click passes both
     * to saveAsVideo.
     */
    public int videoWidth;
    public int videoHeight;
    public MediaPlayer mediaPlayer = null;
    /**
     * Music start offset in ms, used by prepareMusic's seekTo and shown in the start label;
     * removeMusic resets it to 0.
     */
    public int musicPosition = 0;
    public int musicDuration = 0;
    public ProgressDialogHolder dialogHolder;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public SeekBar musicSeekBar;
    public ProgressBar loadingBar;
    /**
     * Sum of imageDuration over all clips in ms, added up in onCreate's clip loop; seekTo measures
     * progress against it.
     */
    public long totalDuration;
    public int spareIndex = 0;
    public ImageButton playButton;
    /**
     * Built fresh on each export click; the export catch dismisses it if it is showing.
     */
    public Dialog exportDialog;
    public ProgressBar exportProgressBar;
    public TextView exportStatusText;
    /**
     * Bound to the main looper; stopPreview clears every message and Runnable queued on it,
     * including seekDelayed posts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean isPreviewing = false;
    /**
     * Last position in ms handed to seekTo.
     */
    public long seekPosition = 0;
    /**
     * Static ms per image, 2000 unless changed; onCreate does not reset it, so a value set earlier
     * in the process carries into the next instance.
     */
    public static int imageDuration = 2000;
    public File outputVideoFile;
    public File savedVideoFile;
    public String frameDir;
    /**
     * Position in transitionList of the tapped transition; TaskRunner 5 reads it to re-apply the
     * transitions.
     */
    public int transitionStyle;
    /**
     * The chosen theme overlay PNG and the theme's position in themeList.
     */
    public String themePath;
    public int themePosition;
    /**
     * Size of the laid-out preview card, which the theme overlay is fitted to.
     */
    public int previewWidth, previewHeight;
    /**
     * Export length in seconds; the ffmpeg progress is measured against it.
     */
    public int videoDuration;
    /**
     * The rendered frames handed to the engine, one per image.
     */
    public ArrayList clipFiles = new ArrayList();
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires; results go to ActivityResultHandler with selector 0 here
     * and 1 for themeLauncher.
     */
    public final ActivityResultLauncher<Intent> musicLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultHandler(this, 0)
            );
    public final ActivityResultLauncher<Intent> themeLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultHandler(this, 1)
            );
    /**
     * Attached to progressSeekBar again at the end of every seekTo.
     */
    public final SeekBarHandler seekBarHandler=new SeekBarHandler(this, 1);

    /**
     * Scales one side of the given size to the ratio code and keeps the other as passed: code 1
     * makes height equal width, 2 and 4 set height to width*9/16 and width*3/4, and 3 and 5 set
     * width to width*9/16 and width*3/4 with height unchanged. Integer division truncates, so
     * width 1080 with code 2 gives 1080x607 and with code 4 gives 1080x810. A code outside 1 to 5
     * throws IllegalArgumentException.
     */
    public static Size fitThemeSize(int width, int height, int ratioCode) {
        switch (ratioCode) {
            case 1:
                height = width;
                break;
            case 2:
                height = width * 9 / 16;
                break;
            case 3:
                width = width * 9 / 16;
                break;
            case 4:
                height = width * 3 / 4;
                break;
            case 5:
                width = width * 3 / 4;
                break;
            default:
                throw new IllegalArgumentException(
                        "Invalid ratio code: " + ratioCode);
        }
        return new Size(width, height);
    }

    /**
     * Builds a theme file name by putting an underscore before the first digit of name and
     * appending an underscore and the variant, which falls back to 1 outside 1 to 5. Example:
     * love1 with variant 3 gives love_1_3, and abc with variant 9 gives abc_1. A null name throws
     * NullPointerException at name.length().
     */
    public static String themeFileName(int variant, String name) {
        int splitIndex = -1;
        for (int index = 0; index < name.length(); index++) {
            if (Character.isDigit(name.charAt(index))) {
                splitIndex = index;
                break;
            }
        }

        StringBuilder builder = new StringBuilder();
        if (splitIndex != -1) {
            builder.append(name, 0, splitIndex);
            builder.append("_");
            builder.append(name.substring(splitIndex));
        } else {
            builder.append(name);
        }
        builder.append("_");
        builder.append(variant >= 1 && variant <= 5 ? variant : 1);
        return builder.toString();
    }

    /**
     * Formats ms as minutes:seconds:tenths. Example: 75340 ms gives 1 minute, 75 - 60 = 15 seconds
     * and tenths 340 / 100 = 3, so 01:15:3. Minutes do not wrap at an hour, so 3600000 ms prints
     * 60:00:0.
     */
    public static String formatTimeHms(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
                - TimeUnit.MINUTES.toSeconds(minutes);
        long tenths = (millis % 1000) / 100;
        return String.format("%02d:%02d:%01d", minutes, seconds, tenths);
    }

    /**
     * Same split without tenths: 75340 ms gives 01:15.
     */
    public static String formatTime(long millis) {
        return String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis)
                        - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * Queues SlideshowSetupTask selector 0 on the shared MediaExecutors.executor; any exception
     * thrown while logging or queuing the task is dropped.
     */
    public final void reapplyTransitions() {
        try {
            Log.e("video_speed", "==" + imageDuration);
            SlideshowSetupTask task = new SlideshowSetupTask(this, 0);
            MediaExecutors.executor.execute(task);
        } catch (Exception ignored) {
        }
    }

    public final void resetFrameDir() {
        File tempDir = new File(StoryPath.getTempDir(this), "frames");
        // The folder is created if missing before FileUtils.deleteFolder runs on it, and frameDir
        // gets its absolute path afterwards.
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        FileUtils.deleteFolder(tempDir);
        frameDir = tempDir.getAbsolutePath();
        Log.e("tempsaved_IMGPath", "" + frameDir);

        // MultiAppManager.fileList is a shared static list; clearing it in place empties it for
        // every holder of that reference.
        ArrayList<String> finalImages = MultiAppManager.fileList;
        if (!finalImages.isEmpty()) {
            finalImages.clear();
        }
        Log.e("FINAL_IMAGES", "" + finalImages.size());
    }

    /**
     * Resets all five ratio buttons to their plain backgrounds first, so exactly one or none is
     * highlighted afterwards. Codes 1 to 5 highlight the matching button and set ratioCode; any
     * other code sets ratioCode to 1 with no button highlighted. It changes only the buttons and
     * ratioCode, and applyRatio sets the export size, so callers such as onCreate call both.
     */
    public final void highlightRatio(int code) {
        btnRatio1.setBackground(ContextCompat.getDrawable(SlideshowProductionActivity.this, R.drawable.square_shape));
        btnRatio2.setBackground(ContextCompat.getDrawable(SlideshowProductionActivity.this, R.drawable.square_landscap));
        btnRatio3.setBackground(ContextCompat.getDrawable(SlideshowProductionActivity.this, R.drawable.square_potrait));
        btnRatio4.setBackground(ContextCompat.getDrawable(SlideshowProductionActivity.this, R.drawable.square_fb));
        btnRatio5.setBackground(ContextCompat.getDrawable(SlideshowProductionActivity.this, R.drawable.square_pintrest));
        switch (code) {
            case 1:
                btnRatio1.setBackground(ContextCompat.getDrawable(SlideshowProductionActivity.this, R.drawable.square_shape_selected));
                ratioCode = 1;
                break;
            case 2:
                btnRatio2.setBackground(ContextCompat.getDrawable(SlideshowProductionActivity.this, R.drawable.square_landscap_selected));
                ratioCode = 2;
                break;
            case 3:
                btnRatio3.setBackground(ContextCompat.getDrawable(SlideshowProductionActivity.this, R.drawable.square_potrait_selected));
                ratioCode = 3;
                break;
            case 4:
                btnRatio4.setBackground(ContextCompat.getDrawable(SlideshowProductionActivity.this, R.drawable.square_fb_selected));
                ratioCode = 4;
                break;
            case 5:
                btnRatio5.setBackground(ContextCompat.getDrawable(SlideshowProductionActivity.this, R.drawable.square_pintrest_selected));
                ratioCode = 5;
                break;
            default:
                ratioCode = 1;
                break;
        }

    }

    /**
     * Shows the panel for tab position 0 to 4 (transition, theme, music, duration, ratio), hides
     * the other four and panelExtra, and swaps the tab icons so only the chosen tab has its active
     * icon. A position outside 0 to 4 changes nothing. tabLayout must already have five tabs,
     * since getTabAt returns null for a missing tab.
     */
    public final void showTab(int position) {

        if (position == 0) { //Transition

            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[2]);
            tabLayout.getTabAt(3).setIcon(tabIcons[3]);
            tabLayout.getTabAt(4).setIcon(tabIcons[4]);

            tabLayout.getTabAt(0).setIcon(tabIconsActive[0]);

            panelRatio.setVisibility(View.GONE);
            panelDuration.setVisibility(View.GONE);
            panelTheme.setVisibility(View.GONE);
            panelExtra.setVisibility(View.GONE);
            panelMusic.setVisibility(View.GONE);
            panelTransition.setVisibility(View.VISIBLE);

            // Slides the panel up from its own height to 0 over 300 ms, the same in every branch;
            // before the first layout getHeight returns 0, so the call from onCreate shows the
            // panel without a visible slide.
            ObjectAnimator slideUp = ObjectAnimator.ofFloat(panelTransition, "translationY", panelTransition.getHeight(), 0);
            slideUp.setDuration(300);
            slideUp.start();

        } else if (position == 1) { //Theme

            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(2).setIcon(tabIcons[2]);
            tabLayout.getTabAt(3).setIcon(tabIcons[3]);
            tabLayout.getTabAt(4).setIcon(tabIcons[4]);

            tabLayout.getTabAt(1).setIcon(tabIconsActive[1]);

            panelRatio.setVisibility(View.GONE);
            panelDuration.setVisibility(View.GONE);
            panelTransition.setVisibility(View.GONE);
            panelExtra.setVisibility(View.GONE);
            panelMusic.setVisibility(View.GONE);
            panelTheme.setVisibility(View.VISIBLE);

            ObjectAnimator slideUp = ObjectAnimator.ofFloat(panelTheme, "translationY", panelTheme.getHeight(), 0);
            slideUp.setDuration(300);
            slideUp.start();

        } else if (position == 2) { //Music

            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(3).setIcon(tabIcons[3]);
            tabLayout.getTabAt(4).setIcon(tabIcons[4]);

            tabLayout.getTabAt(2).setIcon(tabIconsActive[2]);

            panelRatio.setVisibility(View.GONE);
            panelDuration.setVisibility(View.GONE);
            panelTransition.setVisibility(View.GONE);
            panelExtra.setVisibility(View.GONE);
            panelTheme.setVisibility(View.GONE);
            panelMusic.setVisibility(View.VISIBLE);

            ObjectAnimator slideUp = ObjectAnimator.ofFloat(panelMusic, "translationY", panelMusic.getHeight(), 0);
            slideUp.setDuration(300);
            slideUp.start();

        } else if (position == 3) { //Duration

            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[2]);
            tabLayout.getTabAt(4).setIcon(tabIcons[4]);

            tabLayout.getTabAt(3).setIcon(tabIconsActive[3]);

            panelRatio.setVisibility(View.GONE);
            panelTransition.setVisibility(View.GONE);
            panelTheme.setVisibility(View.GONE);
            panelExtra.setVisibility(View.GONE);
            panelMusic.setVisibility(View.GONE);
            panelDuration.setVisibility(View.VISIBLE);

            ObjectAnimator slideUp = ObjectAnimator.ofFloat(panelDuration, "translationY", panelDuration.getHeight(), 0);
            slideUp.setDuration(300);
            slideUp.start();

        } else if (position == 4) {

            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[2]);
            tabLayout.getTabAt(3).setIcon(tabIcons[3]);

            tabLayout.getTabAt(4).setIcon(tabIconsActive[4]);

            panelTransition.setVisibility(View.GONE);
            panelDuration.setVisibility(View.GONE);
            panelTheme.setVisibility(View.GONE);
            panelExtra.setVisibility(View.GONE);
            panelMusic.setVisibility(View.GONE);
            panelRatio.setVisibility(View.VISIBLE);

            ObjectAnimator slideUp = ObjectAnimator.ofFloat(panelRatio, "translationY", panelRatio.getHeight(), 0);
            slideUp.setDuration(300);
            slideUp.start();
        }

    }

    /**
     * Stops a running preview and asks before leaving; super.onBackPressed is not called, so the
     * back key alone does not finish the activity and leaving is up to the dialog's Exit handler.
     */
    @Override
    public final void onBackPressed() {
        if (isPreviewing) {
            stopPreview();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SlideshowProductionActivity.this, R.style.AlertDialogTheme);
        alertDialogBuilder.setTitle("Leave Video Editing ?");
        alertDialogBuilder.setMessage("The changes you have made will not be saved .");
        alertDialogBuilder.setPositiveButton("Stay here", new DismissClickListener(8));

        alertDialogBuilder.setNegativeButton("Exit", new DeleteConfirmListener(this, 7));

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {

        // Only the back and export buttons are routed here, since onCreate registers this activity
        // as the click listener for just those two.
        switch (v.getId()) {

            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.button_export:
                try {
                    // The preview is stopped first so its play state and queued seeks are cleared
                    // before the export starts.
                    stopPreview();
                    // Integer division: 2500 ms gives 2 s per image, so 5 images store a videotime
                    // of 10 seconds. A null imagePaths throws here and lands in the catch below.
                    int secondsPerImage = imageDuration / 1000;

                    int videoTime = imagePaths.size() * secondsPerImage;

                    Log.e("videoduration", "==" + videoTime);
                    // commit writes the preference synchronously before the export is started.
                    MultiAppManager.editor.putInt("videotime", videoTime);
                    MultiAppManager.editor.commit();
                    exportDialog = new Dialog(this);
                    exportDialog.setCancelable(false);
                    // The no-title feature has to be requested before setContentView.
                    exportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    exportDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    exportDialog.setContentView(R.layout.dialog_progress);
                    exportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    exportDialog.setCanceledOnTouchOutside(false);

                    exportProgressBar = exportDialog.findViewById(R.id.progress_horizontal);

                    if (exportDialog.isShowing()) {
                        exportDialog.dismiss();
                    }

                    exportStatusText = exportDialog.findViewById(R.id.text_progress);
                    exportProgressBar.setProgress(0);
                    exportStatusText.setText("Preparing video files ...");

                    Window window = exportDialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    // Full width, with height fitted to the content.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    if (!exportDialog.isShowing()) {
                        exportDialog.show();
                    }

                    long timeMillis = System.currentTimeMillis();
                    Calendar timeCalendar = Calendar.getInstance();
                    timeCalendar.setTimeInMillis(timeMillis);

                    // The output name is built from the current local time: My Movie, then month
                    // abbreviation, day, year, hour, minute and second separated by spaces, then
                    // .mp4.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy HH mm ss");
                    String videoName = "My Movie " + dateFormat.format(timeCalendar.getTime()) + ".mp4";

                    Log.e("File", "=" + StoryPath.STORYPATH);
                    Log.e("name", "=" + videoName);

                    // outputVideoFile only records the final file on the activity; saveAsVideo
                    // below is given videoPath, the temp track path from onCreate.
                    outputVideoFile = new File(StoryPath.STORYPATH, videoName);
                    Log.e("", "VIDEO_WIDTH==" + videoWidth);
                    Log.e("", "VIDEO_Height===" + videoHeight);

                    File videoFile = new File(videoPath);

                    // Starts the export at the size applyRatio chose; ExportSaveListener gets the
                    // engine's callbacks and holds a reference back to this activity.
                    IEManager.getInstance().saveAsVideo(videoWidth, videoHeight, 0, videoFile, null, 0L, new ExportSaveListener(SlideshowProductionActivity.this));

                } catch (Exception e) {
                    // No export runs, so the progress dialog goes and the failure is shown.
                    e.printStackTrace();
                    // exportDialog can still be null here if the failure came before it was built,
                    // such as a null imagePaths.
                    if (exportDialog != null && exportDialog.isShowing()) {
                        exportDialog.dismiss();
                    }
                    Toast.makeText(this, "Export failed!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow_production);
        scaleCard = findViewById(R.id.scaleCard);
        progressSeekBar = findViewById(R.id.seek_bar_progress_horizontal);
        resolutionButton = findViewById(R.id.button_default);
        resolutionButton.setText(resolutionText);
        themeOverlay = findViewById(R.id.image_effect_overlay);
        themeOverlay.setVisibility(View.GONE);
        // Theme state is reset here and in MultiAppManager so a new session starts with no theme
        // photo and no theme.
        themeCategory = "love";
        themeName = "love1";
        headerText = (AppCompatTextView) findViewById(R.id.text_main_header);
        headerText.setText("VIDEO SLIDESHOW");
        MultiAppManager.setThemePhoto(0);
        MultiAppManager.setTheme(null);
        speedSeekBar = (RangeSeekBar) findViewById(R.id.seek_bar_speed);
        speedText = (TextView) findViewById(R.id.text_main_speed);
        // The speed bar starts at 2 with the label 2s, matching the 2000 ms default of
        // imageDuration.
        speedSeekBar.setProgress(2.0f);
        speedSeekBar.setStepsAutoBonding(true);
        speedSeekBar.setIndicatorTextDecimalFormat("0");
        speedSeekBar.getLeftSeekBar().setIndicatorText("2s");
        // The gradient runs from x 0 to the measured text width and y 0 to the text size; with
        // null positions the five colors are spread evenly, and CLAMP repeats the end colors past
        // the text.
        float width = headerText.getPaint().measureText("VIDEO SLIDESHOW");
        Shader textShader = new LinearGradient(0, 0, width, headerText.getTextSize(),
                new int[]{
                        Color.parseColor("#F97C3C"),
                        Color.parseColor("#FDB54E"),
                        Color.parseColor("#64B678"),
                        Color.parseColor("#478AEA"),
                        Color.parseColor("#8446CC")
                }, null, Shader.TileMode.CLAMP);
        headerText.getPaint().setShader(textShader);
        titleText = (AppCompatTextView) findViewById(R.id.text_main_title);
        startText = (AppCompatTextView) findViewById(R.id.text_main_start);
        btnMusic = (ImageButton) findViewById(R.id.button_music);
        btnNext = (AppCompatButton) findViewById(R.id.btn_next);
        musicSelectedLayout = (LinearLayout) findViewById(R.id.layout_start);
        noMusicLayout = (LinearLayout) findViewById(R.id.layout_end);
        titleText.setText("Sunny afternoon");
        startText.setText("Start : 00:00");
        musicSeekBar = (SeekBar) findViewById(R.id.image_music_progress);
        musicSeekBar.setProgress(0);
        bannerContainer = findViewById(R.id.frame_layout_preview);
        btnRatio1 = (ImageButton) findViewById(R.id.button_ratio_1);
        btnRatio2 = (ImageButton) findViewById(R.id.button_ratio_2);
        btnRatio3 = (ImageButton) findViewById(R.id.button_ratio_3);
        btnRatio4 = (ImageButton) findViewById(R.id.button_ratio_4);
        btnRatio5 = (ImageButton) findViewById(R.id.button_ratio_5);
        loadingBar = (ProgressBar) findViewById(R.id.progress_rounded);
        loadingBar.setVisibility(View.GONE);
        previewView = findViewById(R.id.iv_preview_view);
        previewView.clearAnimation();
        previewView.clearFocus();
        isPreviewing = false;
        // Both frame sides come from the same BitmapUtils.getSize value, so frames are square.
        frameWidth = BitmapUtils.getSize();
        frameHeight = BitmapUtils.getSize();
        // These static defaults must be set before videoWidth and videoHeight copy them and before
        // applyRatio reads them below.
        AspectRatioUtil.defaultWidth = 980;
        AspectRatioUtil.defaultHeight = 980;
        videoWidth = AspectRatioUtil.defaultWidth;
        videoHeight = AspectRatioUtil.defaultHeight;
        // The engine is started and attached before the single-instance check, so it also runs for
        // an instance that returns early. onDestroy stops it only in the instance that set the guard.
        IEManager.getInstance().startEngine();
        IEManager.getInstance().attachPreview(previewView);
        dialogHolder = new ProgressDialogHolder();

        try {
            // Banner errors are swallowed so a failed ad does not stop the rest of setup.
            AdGate.showBanner(SlideshowProductionActivity.this, bannerContainer);
        } catch (Exception exception) {
        }

        // A second instance created while the flag is set returns here with only the views, engine
        // attach and banner set up, and with ownsGuard false.
        if (activityStarted) {
            Log.e(TAG, "VideoGenerateActivity started already, no need!");
            return;
        } else {
            activityStarted = true;
            ownsGuard = true;
        }

        Intent intent = getIntent();
        // getStringArrayListExtra gives null when the extra is missing, which the check below
        // treats like an empty list.
        if (null != intent) {
            imagePaths = intent.getStringArrayListExtra("image_path");
        }

        // On null or empty input the activity finishes; ownsGuard is already true, so onDestroy
        // still clears the guard and stops the engine.
        if ((null == imagePaths) || (imagePaths.size() == 0)) {
            Log.e(TAG, "Image path list can not be null or empty!");
            Toast.makeText(this, "Start failed!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Selectors 0 and 1, each with a back reference to this activity; both are disposed in
        // onDestroy.
        progressSubscriber = new ProgressSubscriber(0);
        progressSubscriber.activity = this;

        exportSubscriber = new ProgressSubscriber(1);
        exportSubscriber.activity = this;

        // A custom song left from an earlier session is deleted so each session starts with the
        // default track.
        customMusicPath = FileUtils.getDataDir(this) + "/customsong.mp3";

        File customMusicFile = new File(customMusicPath);
        if (customMusicFile.exists()) {
            Log.e("custom_music", "==" + customMusicFile.getAbsolutePath());
            customMusicFile.delete();
        }

        StringBuilder videoPathBuilder = new StringBuilder();
        File videoDirectory = new File(getFilesDir(), "tempvideo");
        // Uses the existing tempvideo folder or creates it; if mkdirs fails the value is null,
        // which StringBuilder appends as the text null.
        String videoDirPath = !videoDirectory.exists() ? videoDirectory.mkdirs() ? videoDirectory.getAbsolutePath() : null : videoDirectory.getAbsolutePath();

        videoPathBuilder.append(videoDirPath);
        videoPathBuilder.append(File.separator);
        videoPathBuilder.append("video_track_only.mp4");

        videoPath = videoPathBuilder.toString();

        // A leftover video_track_only.mp4 is deleted so the export writes a fresh track.
        File tempVideoFile = new File(videoPath);
        if (tempVideoFile.exists()) {
            Log.e("tempvideos", "==" + tempVideoFile.getAbsolutePath());
            tempVideoFile.delete();
        }

        File defaultDir = StoryPath.STORYPATH;
        if (!defaultDir.exists()) {
            defaultDir.mkdirs();
        }

        File musicDir = new File(StoryPath.getMusicDir(this));
        if (!musicDir.exists()) {
            musicDir.mkdirs();
        }

        File animationDir = new File(StoryPath.getAnimationDir(this));
        if (!animationDir.exists()) {
            animationDir.mkdirs();
        }

        // The default track path; ismusic is stored as true and MultiAppManager gets the path and
        // a 0 start before prepareMusic, which builds a player only when MultiAppManager.isMusic()
        // is true. musicSeekBar and startText were found earlier because prepareMusic writes to
        // both.
        musicPath = StringConcat.combinePath(FileUtils.getCategoryDir(this, "general"), "/sunnyafternoon.mp3");
        MultiAppManager.editor.putBoolean("ismusic", true);
        MultiAppManager.editor.commit();
        MultiAppManager.setMusic(musicPath);
        musicPosition = 0;
        MultiAppManager.setTime(musicPosition);
        prepareMusic();
        MultiAppManager.setTheme(null);
        MultiAppManager.setThemePhoto(0);
        MultiAppManager.editor.putInt("animationphoto", 0);
        MultiAppManager.editor.commit();
        // putString with a null value removes the key, so this commit clears animation_path.
        MultiAppManager.editor.putString("animation_path", null);
        MultiAppManager.editor.commit();
        findViewById(R.id.button_back).setOnClickListener(this);
        findViewById(R.id.button_export).setOnClickListener(this);
        previewArea = findViewById(R.id.back_layout);
        timeText = (TextView) findViewById(R.id.text_main_time);
        durationText = (TextView) findViewById(R.id.text_main_duration);
        timeText.setText("00:00:0");
        durationText.setText("00:00:0");
        playButton = (ImageButton) findViewById(R.id.button_preview_control);
        playButton.setVisibility(View.VISIBLE);
        panelTransition = findViewById(R.id.panel_transitions);
        panelDuration = findViewById(R.id.panel_duration);
        panelTheme = findViewById(R.id.panel_theme);
        panelExtra = findViewById(R.id.panel_extra);
        panelRatio = findViewById(R.id.panel_ratio);
        panelMusic = findViewById(R.id.panel_Music);
        previewImage = (ImageView) findViewById(R.id.image_main);
        loadingBar.setVisibility(View.VISIBLE);

        if (!imagePaths.isEmpty()) {
            int transitionIndex = 0;

            // Each image becomes a clip of imageDuration ms and totalDuration grows by the same
            // amount. transitionIndex wraps at 10, so with 12 images, images 10 and 11 reuse
            // transitionIds[0] and transitionIds[1].
            for (int imageIndex = 0; imageIndex < imagePaths.size(); imageIndex++) {

                if (transitionIndex == 10) {
                    transitionIndex = 0;
                }
                IEManager.getInstance().addClip(imagePaths.get(imageIndex), imageDuration);
                totalDuration += imageDuration;
                IEManager.getInstance().setTransition(imageIndex, TransitionFactory.basicTransition(transitionIds[transitionIndex]), 2000, false);
                transitionIndex++;
            }
        }

        previewView.addOnAttachStateChangeListener(new PreviewAttachListener(this, 1));

        Log.e("video duration", "=" + totalDuration);

        // Example: 5 images at 2000 ms give Speed :2s/image , Total :10s, and totalDuration 10000
        // ms shows as 00:10:0.
        int secondsPerImage = imageDuration / 1000;

        long totalSeconds = imagePaths.size() * secondsPerImage;

        speedText.setText("Speed :" + secondsPerImage + "s/image , Total :" + totalSeconds + "s");

        // The same string is rebuilt only to measure its width for the gradient.
        String speedLabel = "Speed :" + secondsPerImage + "s/image , Total :" + totalSeconds + "s";

        float speedLabelWidth = speedText.getPaint().measureText(speedLabel);
        Shader speedShader = new LinearGradient(0, 0, speedLabelWidth, speedText.getTextSize(),
                new int[]{
                        Color.parseColor("#F97C3C"),
                        Color.parseColor("#FDB54E"),
                        Color.parseColor("#64B678"),
                        Color.parseColor("#478AEA"),
                        Color.parseColor("#8446CC")
                }, null, Shader.TileMode.CLAMP);
        speedText.getPaint().setShader(speedShader);

        String totalText = formatTimeHms(totalDuration);
        durationText.setText(totalText);

        viewPager = (ViewPager) findViewById(R.id.view_pager_edit_layout);

        // Five placeholder LayoutFragment pages give the TabLayout its five tabs; the panels
        // themselves are separate views switched by showTab.
        ProductionPagerAdapter adapter =
                new ProductionPagerAdapter(
                        getSupportFragmentManager());
        adapter.addFragment(new LayoutFragment(), "Transition");
        adapter.addFragment(new LayoutFragment(), "Theme");
        adapter.addFragment(new LayoutFragment(), "Music");
        adapter.addFragment(new LayoutFragment(), "Time");
        adapter.addFragment(new LayoutFragment(), "Ratio");
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tab_product_edit_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        tabLayout.getTabAt(4).setIcon(tabIcons[4]);

        // Tab titles are set after setupWithViewPager, which takes them from the adapter, so tab 3
        // reads Duration rather than the page title Time.
        tabLayout.getTabAt(0).setText("Transition");
        tabLayout.getTabAt(1).setText("Theme");
        tabLayout.getTabAt(2).setText("Music");
        tabLayout.getTabAt(3).setText("Duration");
        tabLayout.getTabAt(4).setText("Ratio");

        // Starts on the transition tab with its panel and active icon.
        viewPager.setCurrentItem(0);
        showTab(0);

        tabLayout.setOnTabSelectedListener(new ProductionTabListener(this, 1));

        transitionRecycler = (RecyclerView) findViewById(R.id.selection_recycler_view_top);
        transitionRecycler.setHasFixedSize(true);

        LinearLayoutManager transitionLayoutManager
                = new LinearLayoutManager(SlideshowProductionActivity.this, LinearLayoutManager.HORIZONTAL, false);
        transitionRecycler.setLayoutManager(transitionLayoutManager);
        transitionRecycler.setNestedScrollingEnabled(false);

        themeRecycler = (RecyclerView) findViewById(R.id.selection_recycler_view_bottom);
        themeRecycler.setHasFixedSize(true);

        LinearLayoutManager themeLayoutManager
                = new LinearLayoutManager(SlideshowProductionActivity.this, LinearLayoutManager.HORIZONTAL, false);
        themeRecycler.setLayoutManager(themeLayoutManager);
        themeRecycler.setNestedScrollingEnabled(false);

        // SlideshowSetupTask selector 2 is queued on MediaExecutors.executor after both recyclers
        // have their layout managers.
        SlideshowSetupTask task = new SlideshowSetupTask(this, 2);
        MediaExecutors.executor.execute(task);

        // Taps on the transition and theme lists go to ProductionCallbacks selectors 1 and 2; the
        // speed bar uses selector 0.
        transitionRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this.getApplicationContext(), new ProductionCallbacks(this, 1)));
        themeRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this.getApplicationContext(), new ProductionCallbacks(this, 2)));

        previewArea.setOnClickListener(new ControlClickListener(this, 4));

        // Starts at the 1:1 ratio: highlightRatio marks the button and ratioCode, and applyRatio
        // sets videoWidth and videoHeight to 980x980.
        highlightRatio(1);
        ratioCode = 1;
        applyRatio(1);
        // The selectors given to ControlClickListener do not follow button order: ratio buttons 1
        // to 5 get 5, 6, 7, 0 and 1.
        btnRatio1.setOnClickListener(new ControlClickListener(this, 5));
        btnRatio2.setOnClickListener(new ControlClickListener(this, 6));
        btnRatio3.setOnClickListener(new ControlClickListener(this, 7));
        btnRatio4.setOnClickListener(new ControlClickListener(this, 0));
        btnRatio5.setOnClickListener(new ControlClickListener(this, 1));
        resolutionButton.setOnClickListener(new ResolutionButtonClickListener(this));
        speedSeekBar.setOnRangeChangedListener(new ProductionCallbacks(this, 0));
        // The music bar gets its own SeekBarHandler with selector 0; the seekBarHandler field,
        // selector 1, serves progressSeekBar.
        musicSeekBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 0));
        btnMusic.setOnClickListener(new ControlClickListener(this, 2));
        btnNext.setOnClickListener(new ControlClickListener(this, 3));
        // Registered last; PreviewLayoutListener is called after each layout pass of scaleCard.
        scaleCard.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));
    }

    /**
     * Clearing the static guard first lets the next instance run the full setup. An instance that
     * returned early leaves the guard and the engine to the one that set it.
     */
    @Override
    public final void onDestroy() {
        if (ownsGuard) {
            activityStarted = false;
        }
        // The subscribers are null when onCreate returned before creating them.
        if (null != progressSubscriber) {
            progressSubscriber.dispose();
        }

        if (null != exportSubscriber) {
            exportSubscriber.dispose();
        }
        // Detach runs on every instance because every instance attached the preview in onCreate
        // before the guard check.
        IEManager.getInstance().detachPreview(previewView);
        if (ownsGuard) {
            IEManager.getInstance().stopEngine();
        }
        // Setting the field to null after release keeps pauseMusic and prepareMusic from touching
        // a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Leaving the screen stops a running preview, which also pauses the music.
        super.onPause();
        Log.e("==Pause Running", "==1=");
        if (isPreviewing) {
            stopPreview();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Returning to the screen also stops a preview that is still marked running, leaving the
        // play button visible.
        if (isPreviewing) {
            stopPreview();
        }
    }

    /**
     * Pauses only when music is enabled and the player is playing, so the position is kept for the
     * next start; exceptions such as IllegalStateException from the player are printed and
     * ignored.
     */
    public final void pauseMusic() {
        if (MultiAppManager.isMusic()) {
            Log.e("== Pause == &&&", "==Pause ==");
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Ends the preview: the flag drops, the play button returns, every pending message and
     * Runnable on mainHandler is removed, and the music pauses. previewHandler and previewStopped
     * are left as they are.
     */
    public final void stopPreview() {
        isPreviewing = false;
        playButton.setVisibility(View.VISIBLE);
        mainHandler.removeCallbacksAndMessages(null);
        pauseMusic();
    }

    /**
     * Shows a non-cancelable render dialog, rewinds the preview to 0, then runs CategoryLoadTask
     * selector 16 on the io scheduler, delivering the result on the main thread to ResultConsumer
     * selector 14 and errors to ErrorConsumer selector 4.
     */
    public final void renderFrames() {
        Dialog dialog = new Dialog(this);
        // The dialog is kept on dialogHolder so it can be reached after this method returns.
        dialogHolder.dialog = dialog;
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_dialog_render);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Both branches seek to 0; the first also stops a running preview before seeking.
        seekPosition = 0;

        if (isPreviewing) {
            stopPreview();
            seekTo(seekPosition);
        } else {
            seekTo(0L);
        }
        Log.e("IMAGE_WIDTH", "=" + frameWidth);
        Log.e("IMAGE_HEIGHT", "=" + frameHeight);

        Disposable disposable = Observable.fromCallable(new CategoryLoadTask(this, 16)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResultConsumer(this, 14), new ErrorConsumer(4));

        // Adding it to disposables lets onDestroy cancel a load still running when the screen
        // closes.
        disposables.add(disposable);
    }

    /**
     * Builds a looping player for musicPath, moves it to musicPosition and sets the music seek
     * bar's max to the track length in ms. Each call releases the old MediaPlayer and creates a new
     * one. Failures are printed and leave the seek bar and start label unchanged.
     */
    public final void prepareMusic() {
        if (MultiAppManager.isMusic()) {
            try {
                if (mediaPlayer != null) {
                    // The old player is released before being replaced so its native resources are
                    // freed.
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(musicPath);
                mediaPlayer.setLooping(true);
                // prepare is synchronous and blocks the calling thread while the file is read;
                // seekTo and getDuration need the prepared state.
                mediaPlayer.prepare();
                mediaPlayer.seekTo(musicPosition);
                musicSeekBar.setMax(mediaPlayer.getDuration());
                musicDuration = mediaPlayer.getDuration();
                Log.e("Music duration:", "==Start :" + formatTime(mediaPlayer.getDuration()));
                // Example: musicPosition 15000 with a 200000 ms track gives Start :00:15/03:20.
                startText.setText("Start :" + formatTime(musicPosition) + "/" + formatTime(mediaPlayer.getDuration()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns music off: the static path becomes null, ismusic is stored as false, MultiAppManager
     * drops the track, and the start offset and music bar go back to 0.
     */
    public final void removeMusic() {
        musicPath = null;
        MultiAppManager.editor.putBoolean("ismusic", false);
        MultiAppManager.editor.commit();
        MultiAppManager.setMusic(null);
        pauseMusic();
        if (mediaPlayer != null) {
            // stop leaves this player needing prepare before it can play again; prepareMusic
            // builds a new player anyway.
            mediaPlayer.stop();
        }
        musicPosition = 0;
        MultiAppManager.setTime(0);
        musicSeekBar.setProgress(musicPosition);
    }

    /**
     * Moves the preview to newPosition ms; imageDuration must not be 0, or the division throws
     * ArithmeticException. Example with 2000 ms per image: 5300 gives index 2 and remainder 1300,
     * so playTime is 1300 + 4000 = 5300, shown as 00:05:3.
     */
    public final void seekTo(long newPosition) {

        int index = (int) (newPosition / imageDuration);
        long progress = (newPosition % imageDuration);
        seekPosition = newPosition;
        long playTime = progress + (index * imageDuration);

        String playTimeText = formatTimeHms(playTime);
        timeText.setText(playTimeText);
        // The listener is removed while the bar is set from code, so seekBarHandler does not react
        // to this change, and is attached again afterwards.
        progressSeekBar.setOnSeekBarChangeListener(null);
        // Example: 5300 of 10000 ms gives 53. If totalDuration is 0 the float division yields NaN
        // or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        float percent = ((float) newPosition / (float) totalDuration) * 100.0F;
        progressSeekBar.setProgress((int) percent);
        progressSeekBar.setOnSeekBarChangeListener(seekBarHandler);

        // The engine seek comes after the label and bar already show the new position.
        IEManager.getInstance().seek(playTime);
    }

    /**
     * Posts DelayedSeekRunnable with millis and selector 2 to run on the main thread after 10 ms;
     * stopPreview cancels it if it has not run yet.
     */
    public final void seekDelayed(final long millis) {
        mainHandler.postDelayed(new DelayedSeekRunnable(this, millis,2), 10);
    }

    /**
     * Sets the export size from the AspectRatioUtil defaults, which onCreate sets to 980 before
     * the first call. Code 1 and any unknown code give 980x980. Codes 2 and 4 keep the default
     * height and take the width from widthForHeight with 16:9 or 4:3, and codes 3 and 5 keep the
     * default width and take the height from heightForWidth with 9:16 or 3:4. ratioCode and the
     * buttons are left to highlightRatio.
     */
    public final void applyRatio(int code) {
        switch (code) {
            case 1:
                videoWidth = AspectRatioUtil.defaultWidth;
                videoHeight = AspectRatioUtil.defaultHeight;

                Log.e("1:1", "1:1");

                break;
            case 2:
                videoWidth = AspectRatioUtil.widthForHeight(AspectRatioUtil.defaultHeight,"16:9");
                videoHeight = AspectRatioUtil.defaultHeight;

                Log.e("16:9", "16:9");
                break;
            case 3:
                videoWidth = AspectRatioUtil.defaultWidth;

                videoHeight = AspectRatioUtil.heightForWidth(AspectRatioUtil.defaultWidth,"9:16");

                Log.e("9:16", "9:16");
                break;
            case 4:
                videoWidth = AspectRatioUtil.widthForHeight(AspectRatioUtil.defaultHeight,"4:3");
                videoHeight = AspectRatioUtil.defaultHeight;

                Log.e("4:3", "4:3");
                break;
            case 5:

                videoWidth = AspectRatioUtil.defaultWidth;

                videoHeight = AspectRatioUtil.heightForWidth(videoWidth, "3:4");

                Log.e("3:4", "3:4");
                break;

            default:

                videoWidth = AspectRatioUtil.defaultWidth;
                videoHeight = AspectRatioUtil.defaultWidth;
        }

        Log.e("videoresolution", "=VIDEO WIDTH=" + videoWidth);
        Log.e("videoresolution", "=VIDEO HEIGHT=" + videoHeight);
    }
}
