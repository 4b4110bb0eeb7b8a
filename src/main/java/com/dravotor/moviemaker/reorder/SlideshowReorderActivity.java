/*
 * Screen where the user rearranges the pending images in a two-column grid by dragging before
 * moving on. onCreate loads the layout, clears the temp directory and the shared file lists in
 * MultiAppManager, starts consent gathering and the native ad, wires the grid with its drag
 * helper, and plays a looping hand hint when the showcase preference is on. Helper listeners and
 * SlideshowTask objects receive this activity together with a mode number, and the four tasks are
 * cancelled in onDestroy. The banner AdView is null until loadBannerAd runs, and onPause, onResume
 * and onDestroy forward to it only after that. Back clears the shared selection lists in
 * ImageSelectStore.
 */
package com.dravotor.moviemaker.reorder;

import app.handlers.ActivityLayoutListener;

import app.callbacks.ReorderClickListener;
import app.callbacks.SlideshowTask;
import app.callbacks.LoopAnimationListener;
import app.callbacks.ReorderAdapter;
import app.callbacks.PairedAnimationListener;
import app.callbacks.MultiModeCallback;

import app.reorder.touch.ReorderTouchCallback;

import store.ImageSelectStore;

import app.iter.ConsentHelper;

import storage.StoryPath;
import storage.FileUtils;

import ads.AdGate;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.taskscheduler.TaskScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SlideshowReorderActivity extends AppCompatActivity {
    /**
     * Static, so both labels are shared by all instances and are overwritten by each onCreate from
     * two successive ImageSelectStore.nextIndex() calls.
     */
    public static int nextLabel;
    public static int secondLabel;
    public AdView adView;
    public ConsentHelper helper;
    public TextView progressText;
    public AppCompatTextView titleText;
    public LinearLayout bannerContainer;
    public ImageButton backButton;
    public ImageButton doneButton;
    public AppCompatTextView countText;
    public ReorderAdapter adapter;
    public RecyclerView recyclerView;
    public int position;
    public View contentView;
    public String cacheDirPath;
    public Dialog dialog;
    public ProgressBar progressBar;
    public int stepCount = 1;
    public int offset = 0;
    public Bitmap previewBitmap = null;
    public final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Click handler in mode 3, attached in onCreate to the view with id c.
     */
    public final ReorderClickListener createVideoListener = new ReorderClickListener(this, 3);
    /**
     * The four tasks are built once per activity with modes 0 to 3; onDestroy cancels these same
     * instances through TaskScheduler.
     */
    public final SlideshowTask writePhotosTask = new SlideshowTask(this, 0);
    public final SlideshowTask listFilesTask = new SlideshowTask(this, 1);
    public final SlideshowTask dismissDialogTask = new SlideshowTask(this, 2);
    public int deletePosition = 0;
    public int selectedCount;
    public final SlideshowTask openEditorTask = new SlideshowTask(this, 3);

    /**
     * Builds a new AdView each call and makes it the only child of the banner container, then
     * requests an anchored adaptive banner sized for the current orientation.
     */
    public final void loadBannerAd() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        this.bannerContainer.removeAllViews();
        this.bannerContainer.addView(this.adView);
        // Window metrics exist only on API 30 and above; below that both values stay null, and the
        // same version check keeps them from being read.
        WindowMetrics windowMetrics = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getWindowManager().getCurrentWindowMetrics() : null;
        Rect bounds = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? windowMetrics.getBounds() : null;
        // The width is 0 until the container has been laid out; the window bounds (below API 30
        // the display width) are then used instead.
        float width = this.bannerContainer.getWidth();
        if (width == 0.0f) {

            width = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? bounds.width() : getResources().getDisplayMetrics().widthPixels;
        }
        // The ad size takes dp, so pixels are divided by density: 1080 px at density 2.75 gives
        // 392.7, truncated to 392.
        int adWidth = (int) (width / getResources().getDisplayMetrics().density);
        Log.e("===", "===" + adWidth);

        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        Bundle bundle = new Bundle();
        // The extras bundle passes collapsible=top to the AdMob adapter, asking for a collapsible
        // banner anchored at the top.
        bundle.putString("collapsible", "top");

        this.adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build());

    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 99) {
            Log.e("onActivityResult", "onActivityResult");
        }
    }

    /**
     * An exception in any step is swallowed and skips the steps after it, including leaving the
     * screen.
     */
    @Override // android.app.Activity
    public final void onBackPressed() {
        try {
            // Emptying the shared static lists means the next selection starts with no images.
            if (!ImageSelectStore.selectedImages.isEmpty()) {
                ImageSelectStore.selectedImages.clear();
            }
            if (!ImageSelectStore.pendingImages.isEmpty()) {
                ImageSelectStore.pendingImages.clear();
            }
            super.onBackPressed();
            // Runs after super.onBackPressed so the back transition applies to closing this
            // screen.
            overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
        } catch (Exception ignored) {
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_slideshow_reorder);
        RelativeLayout nativeAdContainer = findViewById(R.id.native_ads);
        // Wrapped so a failing native ad load does not stop the screen from being built.
        try {
            AdGate.loadNativeAd(this, nativeAdContainer);
        } catch (Exception ignored) {
        }
        this.bannerContainer = findViewById(R.id.banner_home);

        // The screen stays on while this activity is shown; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Two calls in a row, so the labels get successive results of nextIndex.
        nextLabel = ImageSelectStore.nextIndex();
        secondLabel = ImageSelectStore.nextIndex();
        this.titleText = findViewById(R.id.textView4);
        this.titleText.setText("Arrange Photos");
        float textWidth = this.titleText.getPaint().measureText("Arrange Photos");
        float textSize = this.titleText.getTextSize();

        // The gradient spans the measured title width horizontally and the text size vertically;
        // with null positions the five colours are spaced evenly, and CLAMP extends the end
        // colours beyond that range.
        this.titleText.getPaint().setShader(new LinearGradient(0.0f, 0.0f, textWidth, textSize, new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"), Color.parseColor("#64B678"), Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, Shader.TileMode.CLAMP));
        // The temp directory is made if absent and then passed to FileUtils.deleteFolder;
        // afterwards only its absolute path is kept, in cacheDirPath.
        File file = new File(StoryPath.getTempDir(this));
        if (!file.exists()) {
            file.mkdirs();
        }
        FileUtils.deleteFolder(file);
        this.cacheDirPath = file.getAbsolutePath();
        // The static lists in MultiAppManager are reset so this session does not inherit entries
        // from an earlier one.
        if (!MultiAppManager.fileList.isEmpty()) {
            MultiAppManager.fileList.clear();
        }
        if (!MultiAppManager.selectedFiles.isEmpty()) {
            MultiAppManager.selectedFiles.clear();
        }
        this.contentView = findViewById(android.R.id.content);
        this.backButton = findViewById(R.id.editTextBack);
        this.doneButton = findViewById(R.id.imageDone);
        this.countText = findViewById(R.id.textViewAnimDuration);
        findViewById(R.id.c).setOnClickListener(this.createVideoListener);
        // Consent gathering is wrapped so a failure does not stop onCreate; MultiModeCallback in
        // mode 0 receives the result.
        try {
            this.helper = new ConsentHelper(this);
            this.helper.gatherConsent(new MultiModeCallback(this, 0));
        } catch (Exception ignored) {
        }
        // A global layout listener fires after layout passes, when the banner container has a real
        // width instead of 0.
        this.bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this, 2));
        this.backButton.setOnClickListener(new ReorderClickListener(this, 0));
        // The count is read once here; for example 7 pending images show as "(7)".
        int size = ImageSelectStore.pendingImages.size();
        Log.e("==Data Size", "==" + size);
        this.countText.setText("(" + size + ")");
        getApplicationContext();
        this.adapter = new ReorderAdapter(this);
        this.recyclerView = findViewById(R.id.rv_collage_layouts);
        // Two columns; the ItemTouchHelper below wraps the same adapter, so drag gestures in the
        // grid reach it through ReorderTouchCallback.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setAdapter(this.adapter);
        new ItemTouchHelper(new ReorderTouchCallback(this.adapter)).attachToRecyclerView(this.recyclerView);
        this.doneButton.setOnClickListener(new ReorderClickListener(this, 1));
        //===================================== ShowCase ========================================
        if (MultiAppManager.mSharedPref.getInt("showcase", 1) == 1) {
            ((ViewStub) findViewById(R.id.stub_import)).inflate();
            ImageView hand1 = findViewById(R.id.hand1);
            ImageView hand2 = findViewById(R.id.hand2);
            ImageView hand3 = findViewById(R.id.hand3);
            ImageView hand4 = findViewById(R.id.hand4);
            ImageView hand5 = findViewById(R.id.hand5);
            ImageView click = findViewById(R.id.click);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_reor_add);
            Animation loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.anim_reor_ad);
            Animation loadAnimation3 = AnimationUtils.loadAnimation(this, R.anim.anim_reor_remove);
            Animation loadAnimation4 = AnimationUtils.loadAnimation(this, R.anim.anim_reor_remov);
            // A second copy of the same animation with its own 500 ms duration, kept apart so its
            // listener can differ from the first copy's.
            Animation loadAnimation5 = AnimationUtils.loadAnimation(this, R.anim.anim_reor_add);
            loadAnimation5.setDuration(500);
            // The listeners form a chain: the first animation leads to hand2, the second to the
            // paired step with hands 3 to 5 and the click view, the third back to hand2 with the
            // short copy, and the short copy back to the first animation on hand1, closing a loop.
            hand1.startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new LoopAnimationListener(hand2, loadAnimation2, 0));
            loadAnimation2.setAnimationListener(new PairedAnimationListener(hand3, loadAnimation3, hand4, hand5, loadAnimation4, click));
            loadAnimation3.setAnimationListener(new LoopAnimationListener(hand2, loadAnimation5, 1));
            loadAnimation5.setAnimationListener(new LoopAnimationListener(loadAnimation, hand1));
            // next_button exists only after the stub is inflated, so its listener is set inside
            // this branch.
            findViewById(R.id.next_button).setOnClickListener(new ReorderClickListener(this, 2));
        }

    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        // Cancels the task objects created with the fields, so the same instances that were handed
        // to TaskScheduler are removed.
        TaskScheduler.cancel(this.openEditorTask);
        TaskScheduler.cancel(this.writePhotosTask);
        TaskScheduler.cancel(this.listFilesTask);
        TaskScheduler.cancel(this.dismissDialogTask);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override // android.app.Activity
    public final void onResume() {
        if (this.adView != null) {
            this.adView.resume();
        }
        super.onResume();
    }
}
