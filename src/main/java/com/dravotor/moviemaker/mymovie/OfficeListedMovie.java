/*
 * Lists the videos whose storage path contains the app's folder name, newest first, and lets the
 * user open, create or delete them while a banner ad loads. onCreate queries MediaStore once and
 * hands the cursor to VideoListAdapter. After a delete, refreshList repeats the same query, swaps
 * the adapter's cursor and closes the old one. Both paths show either the list or the empty view,
 * decided by row count. AdGate fills the upper banner layout, while loadBannerAd builds an
 * adaptive AdView inside adContainer; the adView field stays null until it runs, and the lifecycle
 * methods check for that.
 */
package com.dravotor.moviemaker.mymovie;

import com.dravotor.moviemaker.R;
import app.handlers.MovieAdsCallback;
import app.handlers.MovieClickListener;
import app.handlers.MovieLayoutListener;
import app.handlers.VideoListAdapter;

import decor.LineDividerDecoration;

import app.iter.ConsentHelper;

import ads.AdGate;

import tasks.ViewPostRunnable;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.atomic.AtomicBoolean;

public class OfficeListedMovie extends AppCompatActivity {
    public static final int NONE = 0;
    public final AtomicBoolean busy = new AtomicBoolean(false);

    public VideoListAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout adContainer;
    public AdView adView;
    public LinearLayout emptyView;
    public AppCompatTextView titleView;
    public ConsentHelper consentHelper;

    /**
     * Mode 1 of MovieClickListener serves the create card; the back button gets its own instance
     * with mode 0.
     */
    public final MovieClickListener clickListener = new MovieClickListener(this, 1);
    /**
     * Registered while the activity is constructed, because AndroidX requires result launchers to
     * be registered before the activity reaches STARTED; registering later, such as from a click,
     * throws.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), new MovieAdsCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.office_listed_movie);
        // Keeps the display on while the list is showing; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LinearLayout bannerContainer = findViewById(R.id.banner_layout);
        // A failure in the banner helper is swallowed so the rest of the screen still gets built.
        try {
            AdGate.loadBanner(this, bannerContainer);
        } catch (Exception ignored) {
        }
        ImageButton backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new MovieClickListener(this, 0));
        titleView = findViewById(R.id.header_title);
        titleView.setText("My Videos");
        // The gradient spans the width of the fixed text "VIDEO SLIDESHOW", not the shown title,
        // and is as tall as the text size. With null positions the five colors are spaced evenly,
        // and CLAMP continues the end colors past that width.
        float shaderWidth = titleView.getPaint().measureText("VIDEO SLIDESHOW");
        float shaderHeight = titleView.getTextSize();
        android.graphics.Shader gradient = new android.graphics.LinearGradient(0, 0, shaderWidth, shaderHeight, new int[]{
                Color.parseColor("#F97C3C"),
                Color.parseColor("#FDB54E"),
                Color.parseColor("#64B678"),
                Color.parseColor("#478AEA"),
                Color.parseColor("#8446CC")
        }, null, android.graphics.Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(gradient);
        CardView card = findViewById(R.id.card_create);
        card.setOnClickListener(clickListener);
        adContainer = findViewById(R.id.adContainer);
        consentHelper = new ConsentHelper(this);
        // Consent gathering reports back through MovieAdsCallback; the layout listener added next
        // watches adContainer on its own.
        consentHelper.gatherConsent(new MovieAdsCallback(this));
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MovieLayoutListener(this, 0));
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.video_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new LineDividerDecoration(this);
        recyclerView.addItemDecoration(itemDecoration);
        ContentResolver resolver = getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // From API 29 the folder sits in RELATIVE_PATH, below it inside the full file path in
        // DATA. Either way the LIKE pattern '%F%' keeps any video whose path contains the folder
        // name F anywhere, e.g. a relative path "Movies/F/".
        String column = android.os.Build.VERSION.SDK_INT >= 29 ? MediaStore.Video.Media.RELATIVE_PATH : MediaStore.Video.Media.DATA;
        String pattern = '%' + getResources().getString(R.string.app_folder) + '%';
        String[] selectionArgs = new String[]{pattern};
        String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
        // Built as "<column> like ? " so the pattern is bound as a selection argument instead of
        // being spliced into the SQL.
        String selection = column + ' ' + "like" + ' ' + '?' + ' ';
        // Most recently added videos come first.
        String sortOrder = MediaStore.Video.Media.DATE_ADDED + ' ' + "DESC";
        // The projection fixes which columns the adapter can read: id, path, display name, size,
        // duration and date added.
        android.database.Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        adapter = new VideoListAdapter();
        adapter.context = this;
        adapter.activity = this;
        recyclerView.setAdapter(adapter);
        // The adapter keeps this cursor open as its data source; refreshList later replaces it and
        // closes it.
        adapter.cursor = cursor;
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // Row count alone decides whether the list or the empty view is visible.
        int count = cursor.getCount();
        if (count > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a non-cancelable "Deleting" dialog and posts a ViewPostRunnable holding that dialog,
     * which runs one second later on the looper of the calling thread.
     */
    public final void showDeletingDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this, R.style.AlertDialogTheme);
        progressDialog.setMessage("Deleting Video....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Handler().postDelayed(new ViewPostRunnable(this, progressDialog, 1, false), 1000L);
    }

    /**
     * Runs the list's query again (after a delete): the adapter takes the new rows, the old cursor
     * closes, and the empty view shows when no video is left.
     */
    public final void refreshList() {
        String column = Build.VERSION.SDK_INT >= 29 ? MediaStore.Video.Media.RELATIVE_PATH : MediaStore.Video.Media.DATA;
        String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
        android.database.Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, column + " like ? ", new String[]{'%' + getResources().getString(R.string.app_folder) + '%'},
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        android.database.Cursor oldCursor = adapter.cursor;
        adapter.cursor = cursor;
        adapter.notifyDataSetChanged();
        // The old cursor is closed only after the adapter holds the new one, so the adapter never
        // reads a closed cursor. The identity check keeps the cursor open if the provider returned
        // the same object.
        if (oldCursor != null && oldCursor != cursor) {
            oldCursor.close();
        }
        // A null query result counts as empty, so the empty view shows instead of the list.
        boolean empty = cursor == null || cursor.getCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onPause() {
        // adView stays null until loadBannerAd runs, so each lifecycle method checks it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Clears the keep-screen-on flag set in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Applies the zoom-back animations to the closing transition that super.onBackPressed
        // started.
        overridePendingTransition(R.anim.zoom_back_in, R.anim.zoom_back_out);
    }

    /**
     * Creates a fresh AdView, puts it alone in adContainer, sizes it as an anchored adaptive
     * banner for the container width and loads a collapsible request. Each call replaces both the
     * previous view in the container and the adView field.
     */
    public final void loadBannerAd() {
        AdSize adSize;
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        android.graphics.Rect screenBounds = null;
        android.view.WindowMetrics metrics = null;
        // WindowMetrics exists only from API 30, so below that screenBounds stays null and the
        // display width stands in for it.
        if (Build.VERSION.SDK_INT >= 30) {
            metrics = this.getWindowManager().getCurrentWindowMetrics();
        }
        if (Build.VERSION.SDK_INT >= 30) {
            screenBounds = metrics.getBounds();
        }
        // getWidth() is in pixels and stays 0 until the container has had its first layout pass.
        float width = adContainer.getWidth();
        // Use the window width while the container is not laid out yet
        if (width == 0.0f) {
            width = Build.VERSION.SDK_INT >= 30 ? screenBounds.width() : this.getResources().getDisplayMetrics().widthPixels;
        }
        // The adaptive size takes dp: e.g. 1080 px at density 2.75 gives 392.7, which the int cast
        // truncates to 392.
        int adWidth = (int) (width / this.getResources().getDisplayMetrics().density);
        Log.e("===", "===" + adWidth);
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        // The "collapsible" network extra marks the request as a collapsible banner placed at the
        // top; StatusPlayer sends "bottom" instead.
        extras.putString("collapsible", "top");
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
    }
}
