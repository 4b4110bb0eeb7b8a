/*
 * Shows all themes in a two-column grid. The theme list is loaded off the main thread and
 * delivered to a result consumer on the main thread. onCreate also draws the gradient title,
 * starts consent gathering and watches the banner container's layout, while loadBannerAd sizes an
 * adaptive collapsible banner to that container. Lifecycle methods forward resume, pause and
 * destroy to the banner and cancel pending loads. A static helper extracts a zip archive into a
 * folder.
 */
package com.dravotor.moviemaker.theme;

import app.callbacks.ActionClickListener;
import app.callbacks.MultiModeCallback;

import audio.ErrorConsumer;

import app.iter.ConsentHelper;

import app.theme2.DownloadLayoutListener;
import app.theme2.DownloadResultConsumer;
import app.theme2.ThemeGridAdapter;
import app.theme2.ThemeListCallable;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.dravotor.moviemaker.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import ads.AdGate;

public class ThemDownloadActivity extends AppCompatActivity {
    /**
     * Equals the value 0 of Activity.RESULT_CANCELED. It is set when the user leaves through back.
     */
    public static final int RESULT_NONE = 0;

    /**
     * Cleared at the start of onCreate. The adapter gets its own separate list, so filling one
     * does not fill the other.
     */
    public final ArrayList<ItemTheme> themes = new ArrayList<>();
    public ThemeGridAdapter themeAdapter;
    public final AtomicBoolean bannerClaimed = new AtomicBoolean(false);
    public RecyclerView recyclerView;
    public LinearLayout adContainer;
    public ImageButton backButton;
    public AppCompatTextView titleView;
    public AdView adView;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_download);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adContainer = findViewById(R.id.banner_container);

        LinearLayout placeholder = findViewById(R.id.ad_placeholder_layout);
        // A failure while showing the placeholder ad is swallowed, so the rest of the screen still
        // sets up.
        try {
            AdGate.show(ThemDownloadActivity.this, placeholder);
        } catch (Exception ex) {
        }
        backButton = findViewById(R.id.btnBack);
        titleView = findViewById(R.id.txtTitle);
        final String title = "All Theme";
        titleView.setText(title);
        // The title's width in pixels becomes the gradient's end x, so the colours span the text.
        float textWidth = titleView.getPaint().measureText(title);

        // Positions are null, so the five colours are spaced evenly along the diagonal from (0,0)
        // to (text width, text size). CLAMP repeats the end colours beyond that span.
        Shader textShader = new LinearGradient(0, 0, textWidth, titleView.getTextSize(),
                new int[]{
                        Color.parseColor("#F97C3C"),
                        Color.parseColor("#FDB54E"),
                        Color.parseColor("#64B678"),
                        Color.parseColor("#478AEA"),
                        Color.parseColor("#8446CC")},
                null, Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(textShader);

        ImageButton settingButton = findViewById(R.id.btnSetting);
        // The settings button here and the back button at the end of onCreate both get an
        // ActionClickListener with mode 3.
        settingButton.setOnClickListener(new ActionClickListener(ThemDownloadActivity.this,3));
        recyclerView = findViewById(R.id.rvThemGrid);
        consentHelper = new ConsentHelper(this);
        consentHelper.gatherConsent(new MultiModeCallback(this,10));
        // A global layout listener runs after layout passes, when the container's width is known.
        adContainer.getViewTreeObserver().
                addOnGlobalLayoutListener(new DownloadLayoutListener(ThemDownloadActivity.this,0));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Create the adapter for themes
        ThemeGridAdapter adapter = new ThemeGridAdapter();
        adapter.themes = new ArrayList<>();
        adapter.context = this;
        themeAdapter = adapter;
        if (themes.size() != 0) themes.clear();

        // ThemeListCallable runs once on an IO thread, and its single result goes to
        // DownloadResultConsumer on the main thread. Any error, including a null result, which
        // RxJava 3 treats as an error, goes to ErrorConsumer.
        Disposable disposable = Observable
                .fromCallable(new ThemeListCallable(0))
                .subscribeOn(Schedulers.io())  // Run on background thread
                .observeOn(AndroidSchedulers.mainThread())  // Deliver results on main thread
                .subscribe(
                        new DownloadResultConsumer(ThemDownloadActivity.this,0),
                        new ErrorConsumer(2)
                );

        // Tracked so onDestroy can cancel the load and keep its result from reaching a destroyed
        // activity.
        disposables.add(disposable);
        backButton.setOnClickListener(new ActionClickListener(this, 3));

    }


    /**
     * Builds a new banner on each call and sizes it in dp from the container's width, falling back
     * to the screen width when the container is not laid out yet. For example, 1080 px at density
     * 2.75 gives 392.7, which the cast truncates to 392 dp. adContainer must already be set by
     * onCreate.
     */
    public void loadBannerAd() {
        // Initialize an AdView object
        adView = new AdView(this);

        // Set the ad unit ID for your ad
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Add the AdView to the view hierarchy
        adContainer.removeAllViews();
        adContainer.addView(adView);

        WindowMetrics windowMetrics = null;
        Rect bounds = null;

        // Check the API level and get the current window metrics for API >= 30
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
            bounds = windowMetrics.getBounds();  // Get screen bounds using the new method
        }

        // Calculate screen width, with fallback for older API levels
        int screenWidth = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? bounds.width() : getResources().getDisplayMetrics().widthPixels;
        float widthPixels = adContainer.getWidth();

        // If width is 0, fall back to screen width
        if (widthPixels == 0f) {
            widthPixels = screenWidth;
        }

        // Convert pixels to dp
        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);
        Log.e("===", "===" + adWidth);
        // Get the adaptive banner ad size based on the current orientation and width
        AdSize adaptiveAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);

        adView.setAdSize(adaptiveAdSize);
        Bundle extras = new Bundle();
        // Asks AdMob for a collapsible banner anchored at the top, passed through the AdMob
        // adapter's network extras.
        extras.putString("collapsible", "top");

        // Build and load the ad request with collapsible option
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(request);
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

        // Dispose of RxJava observables
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up item takes the same path as back, so it also sets RESULT_NONE.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_NONE);
        super.onBackPressed();
    }

    public ConsentHelper consentHelper;
    /**
     * Extracts each entry of zip under extractTo, creating folders as needed and overwriting
     * existing files. Names first lose each "../" and a leading "./", so "x/../../y" becomes
     * "x/y". The canonical path check is what keeps entries inside the folder. An IO error or a
     * folder that cannot be created aborts the run, and files already written stay.
     */
    public static void unzip(File zip, File extractTo) throws IOException {
        // 8 << 10 is 8192 bytes per read.
        int chunkSize = (8 << 10);//8k
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
        try {
            byte[] buffer = new byte[chunkSize];
            String destDir = extractTo.getCanonicalPath();
            for(ZipEntry entry; (entry = in.getNextEntry()) != null; ) {

                String name = entry.getName();

                name = name.replaceAll("\\.\\./", "");
                name = name.replaceAll("^\\./", "");

                File newFile = new File(extractTo,name);
                // Skip entries that would end up outside the target folder
                String newPath = newFile.getCanonicalPath();
                // Equality admits an entry naming the folder itself. Adding the separator stops a
                // sibling such as /a/tx from passing for /a/t. Entries that fail the check are
                // skipped silently.
                if (!newPath.equals(destDir) && !newPath.startsWith(destDir + File.separator)) {
                    continue;
                }
                File dir;
                if(entry.isDirectory()){
                    dir = newFile;
                }else{
                    dir = newFile.getParentFile();
                }
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                }
                // Folder entries have nothing to copy once the folder exists.
                if(entry.isDirectory()) continue;
                FileOutputStream out = new FileOutputStream(newFile);
                try {
                    int bytesRead;
                    // ZipInputStream returns -1 at the end of the current entry, not at the end of
                    // the archive, so this loop copies one file.
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                } finally {
                    // Closing in finally releases the file even when a read or write fails.
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
    public String zipPath,themeDir;
    public String downloadUrl;
    public ProgressBar progressBar;
    public TextView progressText;
    public Dialog progressDialog;

}
