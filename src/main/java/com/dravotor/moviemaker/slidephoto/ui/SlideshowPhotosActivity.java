/*
 * Lets the user browse device albums and pick photos for a slideshow. onCreate loads the albums
 * and, if at least one exists, sets up three lists: the albums in a collapsible bottom panel, a
 * grid of one album's photos, and a horizontal strip of the photos chosen so far. The grid and
 * strip adapters share this activity's photos and selectedPhotos lists by reference, so the click
 * handlers change those lists in place and then send the matching notify call. Next schedules
 * slideshowStarter only when at least two photos are chosen. Errors from the native ad and from
 * consent gathering are caught and ignored.
 */
package com.dravotor.moviemaker.slidephoto.ui;

import app.handlers.MediaTask;
import app.handlers.ActivityLayoutListener;

import app.callbacks.MultiModeCallback;

import data.LoadItemsCallable;

import callbacks.SplashAnimatorListener;

import app.iter.ConsentHelper;

import ads.AdGate;

import listeners.BackButtonClickListener;

import model.Album;

import adapter.OnAlbumClickListener;
import adapter.AlbumAdapter;
import adapter.OnPhotoClickListener;
import adapter.PhotoGridAdapter;
import adapter.OnSelectedPhotoClickListener;
import adapter.SelectedPhotoAdapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.reorder.object.ImageSelect;
import com.dravotor.moviemaker.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SlideshowPhotosActivity extends AppCompatActivity implements View.OnClickListener, OnAlbumClickListener,
        OnPhotoClickListener, OnSelectedPhotoClickListener {

    // Constants
    public static final int DEFAULT_VALUE = 0;

    // RecyclerViews and their adapters
    public RecyclerView albumRecycler;
    public AlbumAdapter albumAdapter;
    public RecyclerView photoGrid;
    public PhotoGridAdapter photoGridAdapter;

    public RecyclerView selectedStrip;
    public SelectedPhotoAdapter selectedAdapter;

    /**
     * The grid adapter holds this exact list, so it is only ever cleared and refilled, never
     * replaced, and every change needs a notify call to the adapter.
     */
    public final ArrayList photos = new ArrayList<>();
    /**
     * This is the strip adapter's backing list, in tap order; the same photo object can appear in
     * it several times.
     */
    public final ArrayList selectedPhotos = new ArrayList<>();
    // State
    public final AtomicBoolean isLoading = new AtomicBoolean(false);

    // Advertisements
    public AdView adView;
    public LinearLayout adContainer;
    public ConsentHelper adLoader;

    // Album loader
    public LoadItemsCallable albumLoader;
    public RelativeLayout albumBar, bottomPanel;
    public LinearLayout emptyLayout, contentLayout;
    public TextView selectedCountText, albumTitle;

    public AppCompatButton nextButton, backButton, toggleButton;
    public AnimatorSet hideAnimator;
    public AnimatorSet showAnimator;
    /**
     * Scheduled from onClick only when two or more photos are selected.
     */
    public final MediaTask slideshowStarter = new MediaTask(this, 1);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_slideshow_photos);
        Log.e("==run", "==");
        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        // Any failure while showing the native ad is swallowed, so the picker still opens.
        try {
            AdGate.showNativeAd(this, nativeAdContainer);
        } catch (Exception e) {
        }
        adContainer = findViewById(R.id.bannerAdContainer);

        toggleButton = findViewById(R.id.btnArrow);
        nextButton = findViewById(R.id.btnNext);
        backButton = findViewById(R.id.btnClose);

        nextButton.setText("NEXT");
        nextButton.setOnClickListener(this);
        emptyLayout = findViewById(R.id.emptyImageList);
        emptyLayout.setVisibility(View.GONE);
        contentLayout = findViewById(R.id.contentLayout);
        contentLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.panel_toggle).setOnClickListener(this);
        albumTitle = findViewById(R.id.album_title);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The albums are read from MediaStore each time the picker opens.
        new LoadItemsCallable(this).call();
        albumLoader = LoadItemsCallable.getInstance();

        // Album 0 fills the grid and the title below, so the screen needs at least one album;
        // otherwise the activity closes, and the return skips all the remaining setup.
        if (albumLoader != null && !albumLoader.albumStore.albums.isEmpty()) {
            int[] ids = {R.id.btnBack};
            for (int id : ids) {
                findViewById(id).setOnClickListener(this);
            }
            albumBar = findViewById(R.id.bottom);
            selectedCountText = findViewById(R.id.tx_titel_seclect);
            bottomPanel = findViewById(R.id.panel_layout);
            bottomPanel.setOnClickListener(this);

            albumRecycler = findViewById(R.id.recycleralbum);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

            // The adapter gets its own copy of the album list, and onAlbumClick reads positions
            // from that copy.
            ArrayList albumsCopy = new ArrayList<>(albumLoader.albumStore.albums);
            albumAdapter = new AlbumAdapter();
            // Position 0 is marked as selected because album 0 is the one loaded into the grid
            // below.
            albumAdapter.previousPosition = 0;
            albumAdapter.albums = albumsCopy;
            albumAdapter.inflater = LayoutInflater.from(this);
            albumAdapter.listener = this;
            albumAdapter.selectedPosition = 0;
            albumRecycler.setLayoutManager(layoutManager);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(albumRecycler.getContext(),
                    ((LinearLayoutManager) layoutManager).getOrientation());
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider));
            albumRecycler.addItemDecoration(dividerItemDecoration);
            albumRecycler.setAdapter(albumAdapter);

            photoGrid = findViewById(R.id.recyclerView);
            ((SimpleItemAnimator) photoGrid.getItemAnimator()).setSupportsChangeAnimations(false);

            // The list holds references to the album's own ImageSelect objects, so count changes
            // made through the grid also show on those objects.
            this.photos.addAll(albumLoader.albumStore.albums.get(0).photos);

            photoGridAdapter = new PhotoGridAdapter();
            photoGridAdapter.items = this.photos;
            photoGridAdapter.listener = this;
            photoGridAdapter.inflater = LayoutInflater.from(this);

            // The number of grid columns comes from a resource, so it can differ by screen
            // configuration.
            int spanCount = getResources().getInteger(R.integer.photos_grid_x_count);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);

            photoGrid.setLayoutManager(gridLayoutManager);
            photoGrid.setAdapter(photoGridAdapter);

            selectedStrip = findViewById(R.id.selcted__recyclerview);
            RecyclerView.LayoutManager selectedLayoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false);

            selectedAdapter = new SelectedPhotoAdapter();
            selectedAdapter.items = this.selectedPhotos;
            selectedAdapter.listener = this;
            selectedAdapter.inflater = LayoutInflater.from(this);

            selectedStrip.setLayoutManager(selectedLayoutManager);
            selectedStrip.setAdapter(selectedAdapter);

            selectedCountText.setText(" " + selectedPhotos.size() + " Selected Photos ");
            // The gradient spans only the width measured here for the initial text; CLAMP gives
            // the edge colours to anything drawn beyond that width.
            float width = selectedCountText.getPaint().measureText(" " + selectedPhotos.size() + " Selected Photos " );
            float height = selectedCountText.getTextSize();

            // The positions argument is null, so the five colours are spread evenly from x = 0 to
            // the measured width.
            Shader textShader = new LinearGradient(0, 0, width, height,
                    new int[]{
                            Color.parseColor("#F97C3C"),
                            Color.parseColor("#FDB54E"),
                            Color.parseColor("#64B678"),
                            Color.parseColor("#478AEA"),
                            Color.parseColor("#8446CC")
                    },
                    null, Shader.TileMode.CLAMP);

            selectedCountText.getPaint().setShader(textShader);

            albumTitle.setText(albumLoader.albumStore.albums.get(0).name);
            // The album title gets the same five-colour gradient, sized to album 0's name.
            float width1 = albumTitle.getPaint().measureText(albumLoader.albumStore.albums.get(0).name);
            float height1 = albumTitle.getTextSize();

            Shader textShader1 = new LinearGradient(0, 0, width1, height1,
                    new int[]{
                            Color.parseColor("#F97C3C"),
                            Color.parseColor("#FDB54E"),
                            Color.parseColor("#64B678"),
                            Color.parseColor("#478AEA"),
                            Color.parseColor("#8446CC")
                    },
                    null, Shader.TileMode.CLAMP);

            albumTitle.getPaint().setShader(textShader1);

            try {
                // Errors while gathering consent are ignored, so a failure there never stops the
                // picker from working.
                adLoader = new ConsentHelper(this);
                adLoader.gatherConsent(new MultiModeCallback(this, 2));
            } catch (Exception e) {
            }

            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this, 4));

            backButton.setOnClickListener(new BackButtonClickListener(this));
        } else {
            Log.e("==enter ", "=enter=");
            finish();
            return;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.btnBack == id) {
            onBackPressed();
        } else if (R.id.panel_toggle == id) {
            // The toggle opens the panel when it is GONE and closes it in every other state.
            toggleBottomPanel(bottomPanel.getVisibility() == View.GONE);
        } else if (R.id.panel_layout == id) {
            // Tapping the panel area itself always closes the panel.
            toggleBottomPanel(false);
        } else if (R.id.btnNext == id) {
            Log.e("==PHOTOS==", "=" + selectedPhotos);
            Log.e("==PHOTOS==", "=" + selectedPhotos.size());
            Log.e("Size Of Photos", "==" + selectedPhotos.size());
            // With 0 photos selected the first message shows, with 1 the second, and from 2 upward
            // the slideshow task is scheduled.
            if (selectedPhotos.size() < 1) {
                Toast.makeText(getApplicationContext(), "Please select images to create Slideshow !", Toast.LENGTH_LONG).show();
            } else if (selectedPhotos.size() < 2) {
                Toast.makeText(getApplicationContext(), "Please choose at least 2 images !", Toast.LENGTH_LONG).show();
            } else TaskScheduler.schedule(slideshowStarter);
        }
    }

    @Override
    public final void onResume() {
        // adView stays null until loadBannerAd runs, so the lifecycle methods check for null
        // before using it.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for request 15 is passed on unchanged to this activity's caller, and then
        // the picker closes.
        if (resultCode == RESULT_OK && requestCode == 15) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // bottomPanel is null if onCreate ended early with no albums, so back then simply leaves
        // the screen; while the panel is open, back closes it instead.
        if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {
            toggleBottomPanel(false);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down);
        }
    }

    /**
     * Loads the collapsible banner ad into the banner container
     */
    public final void loadBannerAd() {
        adView = new AdView(this);
        final String adUnitId;
        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        adView.setAdUnitId(adUnitId);

        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // This extra asks AdMob for a collapsible banner anchored at the top.
        extras.putString("collapsible", "top");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Calculates appropriate banner ad size based on container or window width
     */
    private AdSize getAdSize() {
        int adWidth;
        final WindowMetrics metrics;

        Rect bounds;

        // Window metrics exist only from API 30 (R), so below that metrics and bounds stay null
        // and are never read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            metrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            metrics = null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = metrics.getBounds();
        } else {
            bounds = null;
        }
        float density;
        density = getResources().getDisplayMetrics().density;

        // The container's pixel width is used when it has been laid out; while it is still 0, the
        // window or display width is used instead.
        float adWidthPixels = adContainer.getWidth();

        if (adWidthPixels == 0)
            adWidthPixels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? bounds.width() : getResources().getDisplayMetrics().widthPixels;

        // The pixel width is converted to dp for the adaptive size; for example, 1080 px at
        // density 2.75 gives 392 dp.
        adWidth = (int) (adWidthPixels / density);
        Log.e("===", "===" + adWidth);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Toggles visibility of bottom panel with animations
     */
    public final void toggleBottomPanel(boolean show) {
        // Both animator sets are built once, on the first call, using albumBar's top at that
        // moment; later layout changes do not update those distances.
        if (showAnimator == null) {
            // Hiding slides the album list down by albumBar's top while the panel fades out;
            // showing reverses this.
            ObjectAnimator moveUp = ObjectAnimator.ofFloat(albumRecycler, "translationY",
                    new float[]{0, albumBar.getTop()});
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(bottomPanel, "alpha",
                    new float[]{1, 0});

            // Only the slide gets an explicit duration (200 ms to hide, 300 ms to show); the fades
            // keep the animator default.
            moveUp.setDuration(200);
            hideAnimator = new AnimatorSet();
            hideAnimator.addListener(new SplashAnimatorListener(this, 1));
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.play(moveUp).with(fadeOut);

            ObjectAnimator moveDown = ObjectAnimator.ofFloat(albumRecycler, "translationY",
                    new float[]{albumBar.getTop(), 0});
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(bottomPanel, "alpha",
                    new float[]{0, 1});

            moveDown.setDuration(300);
            showAnimator = new AnimatorSet();
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimator.play(moveDown).with(fadeIn);
        }

        if (show) {
            // The panel is made visible before the fade-in starts, so the animation can be seen.
            bottomPanel.setVisibility(View.VISIBLE);
            showAnimator.start();
            Drawable down = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down);
            if (down != null) {
                toggleButton.setBackground(down);
            }
        } else {
            // Hiding does not change the panel's visibility here; hideAnimator's listener is
            // attached for the end of the animation.
            hideAnimator.start();
            Drawable up = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up);
            if (up != null) {
                toggleButton.setBackground(up);
            }
        }
    }

    /**
     * An album row was tapped: the grid shows that album's photos from the top, the title its name, and the panel
     * closes.
     */
    @Override
    public void onAlbumClick(int position) {
        Album album = (Album) albumAdapter.albums.get(position);
        // The list is refilled in place because the grid adapter holds the same instance, and the
        // full refresh redraws every cell.
        photos.clear();
        photos.addAll(album.photos);
        photoGridAdapter.notifyDataSetChanged();
        photoGrid.scrollToPosition(0);
        albumTitle.setText(album.name);
        toggleBottomPanel(false);
    }

    /**
     * A grid photo was tapped: it is added to the end of the selection strip (a photo may be chosen more than once;
     * its badge counts how often).
     */
    @Override
    public void onPhotoClick(int position) {
        ImageSelect photo = (ImageSelect) photos.get(position);
        // count is the badge number and goes up on every tap, so tapping one photo three times
        // gives count 3 and three entries in the strip.
        photo.count++;
        selectedPhotos.add(photo);
        photoGridAdapter.notifyItemChanged(position);
        // The new entry is always last: with 2 photos in the strip, the tap inserts at index 2 and
        // scrolls there.
        selectedAdapter.notifyItemInserted(selectedPhotos.size() - 1);
        selectedStrip.scrollToPosition(selectedPhotos.size() - 1);
        showSelectedCount();
    }

    /**
     * A strip photo was tapped: it leaves the selection.
     */
    @Override
    public void onSelectedPhotoClick(int position) {
        // Removing by strip position takes out only that one entry; other copies of the same photo
        // stay in the strip.
        ImageSelect photo = (ImageSelect) selectedPhotos.remove(position);
        photo.count--;
        selectedAdapter.notifyItemRemoved(position);
        // ImageSelect does not override equals, so indexOf matches the same object; after
        // switching albums the photo may not be in the grid, and then no cell is refreshed.
        int inGrid = photos.indexOf(photo);
        if (inGrid >= 0) {
            photoGridAdapter.notifyItemChanged(inGrid);
        }
        showSelectedCount();
    }

    public final void showSelectedCount() {
        // Only the text changes here; the gradient built in onCreate is kept as it is.
        selectedCountText.setText(" " + selectedPhotos.size() + " Selected Photos ");
    }

}
