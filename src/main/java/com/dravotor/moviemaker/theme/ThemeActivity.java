package com.dravotor.moviemaker.theme;

import app.callbacks.ActionClickListener;

import audio.ErrorConsumer;

import app.iter.ConsentHelper;

import app.theme2.ThemeLayoutListener;
import app.theme2.ThemeListAdapter;
import app.theme2.ThemeListCallable;
import app.theme2.ThemeResultConsumer;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.dravotor.moviemaker.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The theme list the editor opens for a result when the picked theme is not on the device: one
 * row per theme with its preview. A tap (app.callbacks.ThemeClickListener kind 1) returns
 * RESULT_OK with category, filename and position, downloading and unpacking the theme first when
 * its folder is missing; back returns RESULT_NONE. The download state below is shared with the
 * click listener, DownloadTask 1 and its consumers.
 */
public class ThemeActivity extends AppCompatActivity {
    public static final int RESULT_NONE = 0;
    /** The id (strip position) of the theme last tapped; the result after a download carries it. */
    public static int selectedPosition;

    public final ArrayList<ItemTheme> themes = new ArrayList<>();
    public ThemeListAdapter themeAdapter;
    /** Set on the first layout pass, so the banner is loaded once. */
    public final AtomicBoolean bannerClaimed = new AtomicBoolean(false);
    public RecyclerView recyclerView;
    public LinearLayout adContainer;
    public AdView adView;
    public ConsentHelper consentHelper;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public String zipPath, themeDir;
    public String downloadUrl;
    public ProgressBar progressBar;
    public TextView progressText;
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        adContainer = findViewById(R.id.banner_container);
        ImageButton backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new ActionClickListener(this, 4));
        recyclerView = findViewById(R.id.rvThemeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The banner waits for consent: ThemeLayoutListener asks the consent state on the first pass.
        consentHelper = new ConsentHelper(this);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ThemeLayoutListener(this, 0));

        ThemeListAdapter adapter = new ThemeListAdapter();
        adapter.themes = new ArrayList<>();
        adapter.context = this;
        themeAdapter = adapter;

        // The list is built on io and handed to DispatchRunnable 15 on the main thread, which sets
        // the adapter.
        disposables.add(Observable
                .fromCallable(new ThemeListCallable(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThemeResultConsumer(this, 0), new ErrorConsumer(3)));
    }

    /**
     * Puts an anchored adaptive banner, as wide as the container (or the screen before layout),
     * into adContainer.
     */
    public void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.removeAllViews();
        adContainer.addView(adView);

        float widthPixels = adContainer.getWidth();
        if (widthPixels == 0f) {
            widthPixels = getResources().getDisplayMetrics().widthPixels;
        }
        int adWidth = (int) (widthPixels / getResources().getDisplayMetrics().density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // A download or list still running is dropped with the screen.
        disposables.dispose();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_NONE);
        super.onBackPressed();
    }
}
