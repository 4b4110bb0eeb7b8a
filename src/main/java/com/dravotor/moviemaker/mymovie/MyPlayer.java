/*
 * Activity that plays one saved video, named by the "video_path" intent extra, and offers back,
 * delete, info and share actions on it. onCreate wires the buttons to this activity's onClick and
 * hands the file to a VideoView driven by a PlayerController. It also reads duration and
 * resolution once into durationStr and resolutionStr, which the info dialog filled by
 * InfoConvertListener shows. Banners come by two paths: AdGate.loadBanner for the adContainer
 * view, and loadBannerAd for the before_printing view held in adContainer. The lifecycle methods
 * forward to adView and videoView and null-check each, because adView is set only after
 * loadBannerAd has run.
 */
package com.dravotor.moviemaker.mymovie;

import app.handlers.BackgroundTask;
import app.handlers.BannerLayoutListener;
import app.handlers.DeleteConfirmListener;
import app.handlers.DismissClickListener;
import app.handlers.PlayerCallback;

import app.iter.ConsentHelper;

import com.dravotor.moviemaker.nicedialog.DialogBuilder;
import com.dravotor.moviemaker.nicedialog.NiceDialog;
import com.dravotor.moviemaker.nicedialog.ViewConvertListener;
import imaging.BitmapUtils;
import controller.PlayerController;
import ads.AdGate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dravotor.moviemaker.R;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import xyz.doikki.videoplayer.player.VideoView;

public class MyPlayer extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled in onCreate; durationStr and resolutionStr stay null if the metadata read fails.
     */
    public String videoPath,resolutionStr,durationStr;
    public AdView adView;
    public AppCompatTextView shareTitle;
    public ConsentHelper consentHelper;
    public ImageButton shareButton, deleteButton, infoButton,
            youtubeButton, whatsappButton, facebookButton, instagramButton,backButton;
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public ProgressDialog progressDialog = null;
    public LinearLayout adContainer;
    public VideoView videoView;
    public static final int DEFAULT_STATE = 0;
    public final Handler handler = new Handler();
    public final BackgroundTask updateRunnable = new BackgroundTask(this, 2);

    /**
     * registerForActivityResult runs in a field initializer, before the activity is started, as
     * the result API requires. Its results go to a PlayerCallback.
     */
    public final ActivityResultLauncher intentLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new PlayerCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        Log.e("My Video Player","=My Video Player=");
        LinearLayout bannerContainer = findViewById(R.id.adContainer);
        // Any exception from the banner load is swallowed, so the rest of the screen is still set
        // up.
        try {
            AdGate.loadBanner(this,bannerContainer);
        } catch (Exception e) {
        }
        // Keeps the screen on while this window is visible, so the display timeout does not cut
        // off playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.videoView = findViewById(R.id.video_view);
        this.shareTitle = findViewById(R.id.shareTitle);
        this.shareTitle.setText("Share");
        float textWidth = this.shareTitle.getPaint().measureText("Share");
        // The gradient runs across from 0 to the measured text width and down to the text size.
        // With null positions the five colours are spaced evenly, and CLAMP repeats the edge
        // colours beyond that range.
        this.shareTitle.getPaint().setShader(new LinearGradient(0.0f, 0.0f, textWidth, this.shareTitle.getTextSize(), new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"), Color.parseColor("#64B678"), Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, Shader.TileMode.CLAMP));
        this.backButton = findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this);
        this.deleteButton = findViewById(R.id.del_button);
        this.deleteButton.setOnClickListener(this);
        this.shareButton = findViewById(R.id.share_button);
        this.shareButton.setOnClickListener(this);
        // The extra is required: a null path makes new File below throw, and onCreate fails.
        this.videoPath = getIntent().getStringExtra("video_path");
        Log.e("file==", "==" + this.videoPath);
        // The adContainer field, which loadBannerAd fills, is the before_printing view. The
        // bannerContainer local above is a different view, passed only to AdGate.loadBanner.
        this.adContainer = findViewById(R.id.before_printing);

        ConsentHelper consentHelper = new ConsentHelper(this);
        this.consentHelper = consentHelper;
        // Consent gathering reports back to a PlayerCallback bound to this activity.
        consentHelper.gatherConsent(new PlayerCallback(this));

        // A global layout listener runs after layout passes, when adContainer has a real width.
        // loadBannerAd reads that width and falls back to the window bounds only while it is still
        // 0.
        this.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this,0));
        // The file name becomes the controller's title; videoFile is later handed to the info
        // dialog listener.
        String name = new File(this.videoPath).getName();
        File videoFile = new File(this.videoPath);
        PlayerController controller = new PlayerController(this);
        controller.setTitle(name);

        this.videoView.setVideoController(controller);
        try {
            // A source that cannot be prepared or played reaches the player's onError, and the
            // controller shows its error view; an exception thrown here is swallowed.
            this.videoView.release();
            BitmapUtils.prepare(this.videoView);
            this.videoView.setUrl(this.videoPath);
            this.videoView.start();
        } catch (Exception ignored) {
        }

        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(this.videoPath);
            // The duration is read as milliseconds, and the width and height form the width x
            // height text. A missing or non-numeric value throws, leaving durationStr and
            // resolutionStr null.
            long durationMs = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int width = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            metadataRetriever.release();
            // Worked example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as
            // "02:05". %02d only pads, so 100 minutes shows as "100:00".
            this.durationStr = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMs), TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));
            // For example, a 1920 by 1080 stream yields "1920x1080".
            this.resolutionStr = width + "x" + height;
        } catch (Exception ignored) {
            // Releases the retriever when parsing threw before the release above; an IOException
            // from release is ignored.
            try {
                metadataRetriever.release();
            } catch (java.io.IOException releaseFailed) {
            }
        }
        // infoFile points at the same path as videoFile: InfoConvertListener takes the size from
        // videoFile and the extension from infoFile.
        File infoFile = new File(this.videoPath);
        this.infoButton = findViewById(R.id.info_button);
        this.youtubeButton = findViewById(R.id.youtubeButton);
        this.youtubeButton.setOnClickListener(this);
        this.whatsappButton = findViewById(R.id.whatsAppButton);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton = findViewById(R.id.facebookButton);
        this.facebookButton.setOnClickListener(this);
        this.instagramButton = findViewById(R.id.twitterButton);
        this.instagramButton.setOnClickListener(this);
        // The info button gets its own listener, which holds both files, while the other buttons
        // go through onClick.
        this.infoButton.setOnClickListener(new PauseAndShowDialogListener(this, videoFile, infoFile,0));
    }

    /**
     * Back does not call super, so it never finishes the activity directly. It pauses playback and
     * shows the exit dialog, whose exit and rate rows BackConvertListener wires.
     */
    @Override
    public final void onBackPressed() {
        if (this.videoView != null) {
            this.videoView.pause();
        }

        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.layoutId = R.layout.at_video_save_dialog;
        dialogBuilder.convertListener = new BackConvertListener(this);
        dialogBuilder.margin = 20;
        // This dialog is centred, unlike the bottom-anchored resolution dialog.
        dialogBuilder.gravity = Gravity.CENTER;
        dialogBuilder.cancelOutside = false;
        dialogBuilder.show(getSupportFragmentManager());
    }

    /**
     * Dispatches by identity against the button fields, so a button matches only once onCreate has
     * assigned it. A view that matches none does nothing.
     */
    @Override
    public void onClick(View v) {
            if (v == this.backButton) {
                // The on-screen back button takes the same path as the system back key.
                onBackPressed();
            } else if (v == this.deleteButton) {
                // When AdGate.isBlockedFor("MyPlayer") is true, the tap is dropped before anything
                // changes.
                if (AdGate.isBlockedFor("MyPlayer")) {
                    return;
                }
                // Playback stays paused while the confirmation is open.
                if (this.videoView != null) {
                    this.videoView.pause();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                builder.setMessage("Are you sure you want to delete this video permanently ?");
                builder.setPositiveButton("OK", new DeleteConfirmListener(this, 0));
                builder.setNegativeButton("Cancel", new DismissClickListener(0));
                Dialog dialog = builder.create();
                // The dialog is not cancelable, so the back key and outside taps leave it open.
                // Only OK, handled by DeleteConfirmListener, or Cancel closes it.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                if (v == this.shareButton) {
                    Uri uriForFile;
                    if (AdGate.isBlockedFor("MyPlayer")) {
                        return;
                    }
                    File file = new File(this.videoPath);
                    String shareText;
                    Intent intent;
                    // The authority string must match the FileProvider authority declared for this
                    // app, and the file must lie under one of its configured paths, or
                    // getUriForFile throws IllegalArgumentException.
                    uriForFile = FileProvider.getUriForFile(this, "com.dravotor.moviemaker.provider", file);
                    try {
                        String appName = getResources().getString(R.string.app_name);
                        shareText = appName + " App Create Your Video By - https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        // Lets the receiving app open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, getString(R.string.Share)));
                    } catch (Exception ignored) {
                    }

                } else if (v == this.youtubeButton) {
                    Uri uriForFile;
                    // The targeted branches differ from the general share mainly in setPackage,
                    // which limits the intent to one app package. Any exception is swallowed
                    // without telling the user.
                    try {
                        uriForFile = FileProvider.getUriForFile(this, "com.dravotor.moviemaker.provider", new File(this.videoPath));
                        String shareText = (getResources().getString(R.string.app_name) + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=") + getPackageName();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setPackage("com.google.android.youtube");
                        intent.setType("video/*");
                        // This branch puts the promotional text in EXTRA_SUBJECT and the app name
                        // in EXTRA_TITLE; the other branches use the app name as the subject.
                        intent.putExtra(Intent.EXTRA_SUBJECT, shareText);
                        intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        startActivity(Intent.createChooser(intent, getString(R.string.Share)));
                    } catch (Exception ignored) {
                    }
                } else if (v == this.whatsappButton) {
                    Uri uriForFile;
                    String shareText;
                    Intent intent;
                    try {
                        File file = new File(this.videoPath);
                        uriForFile = FileProvider.getUriForFile(this, "com.dravotor.moviemaker.provider", file);
                        String appName = getResources().getString(R.string.app_name);
                        shareText = appName + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setPackage("com.whatsapp");
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        startActivity(Intent.createChooser(intent, getString(R.string.Share)));
                    } catch (Exception ignored) {
                    }

                } else if (v == this.facebookButton) {
                    Uri uriForFile;
                    String shareText;
                    Intent intent;
                    try {
                        uriForFile = FileProvider.getUriForFile(this, "com.dravotor.moviemaker.provider", new File(this.videoPath));
                        String appName = getResources().getString(R.string.app_name);
                        shareText = appName + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setPackage("com.facebook.katana");
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        startActivity(Intent.createChooser(intent, getString(R.string.Share)));
                    } catch (Exception ignored) {
                    }

                } else if (v == this.instagramButton) {
                    Uri uriForFile;
                    String shareText;
                    Intent intent;
                    try {
                        File file = new File(this.videoPath);
                        uriForFile = FileProvider.getUriForFile(this, "com.dravotor.moviemaker.provider", file);
                        String appName = getResources().getString(R.string.app_name);
                        shareText = appName + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setPackage("com.instagram.android");
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        startActivity(Intent.createChooser(intent, getString(R.string.Share)));
                    } catch (Exception ignored) {
                    }

                }
            }
        }

    /**
     * Builds a new AdView on each call and clears adContainer first, so repeated calls leave a
     * single banner in the container.
     */
    public final void loadBannerAd() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
        Rect rect = null;
        // WindowMetrics exists only from API 30, so rect stays null below that level and is read
        // only behind the same version check.
        WindowMetrics currentWindowMetrics = Build.VERSION.SDK_INT >= 30 ? getWindowManager().getCurrentWindowMetrics() : null;
        if (Build.VERSION.SDK_INT >= 30) {
            rect = currentWindowMetrics.getBounds();
        }
        float width = (float) this.adContainer.getWidth();
        // Before layout the container width is 0. The window bounds are then used instead, and
        // those are read only on API 30 and up; below that the display width is used.
        if (width == 0.0f) {
            width = (float) (Build.VERSION.SDK_INT >= 30 ? rect.width() : getResources().getDisplayMetrics().widthPixels);
        }
        // Converts pixels to dp for the adaptive size: a 1080 px width at density 2.75 gives 392
        // dp.
        int adWidth = (int) (width / getResources().getDisplayMetrics().density);
        Log.e("===", "===" + adWidth);
        // Requests an anchored adaptive banner whose height suits that width in the current
        // orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        this.adView.setAdSize(adSize);
        Bundle bundle = new Bundle();
        // The "collapsible" network extra set to "top" requests a collapsible banner anchored at
        // the top.
        bundle.putString("collapsible", "top");
        this.adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build());
    }

        /**
         * Frees the ad and the player before super.onDestroy. Either field can still be null if
         * onCreate stopped early or no banner was built.
         */
        @Override
    public final void onDestroy() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        if (this.videoView != null) {
            this.videoView.release();
        }
        super.onDestroy();
    }

    /**
     * super runs first, then the ad and playback are paused; onResume mirrors this with resume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        AdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
        if (this.videoView != null) {
            this.videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
        if (this.videoView != null) {
            this.videoView.resume();
        }
    }

    /**
     * Fills the info dialog with path, size, extension, duration and resolution. The casts require
     * the PauseAndShowDialogListener's activity to be a MyPlayer.
     */
    static final class InfoConvertListener extends ViewConvertListener {

        public final PauseAndShowDialogListener listener;

        public InfoConvertListener(PauseAndShowDialogListener listener) {
            this.listener = listener;
        }

        @Override
        public final void convert(com.dravotor.moviemaker.nicedialog.ConvertHolder convertHolder, NiceDialog niceDialog) {
            convertHolder.setText(R.id.info_path, ((MyPlayer) listener.activity).videoPath);
            StringBuilder sizeText = new StringBuilder("");
            // File.length returns 0 for a missing file, which shows as "0 B".
            long length = listener.videoFile.length();
            String size;
            if (length < 1000) {
                size = length + " B";
            } else {
                // Human-readable size with decimal (1000-based) unit prefixes
                Object[] formatArgs = new Object[2];
                double bytes = length;
                double logBytes = Math.log(bytes);
                double unit = 1000;
                // Worked example: for 2,500,000 bytes, ln 14.73 / ln 1000 6.91 = 2.13, so the
                // exponent is 2, the prefix 'M' and the text "2.5 MB". 999 bytes stays in the byte
                // branch as "999 B".
                int exponent = (int) (logBytes / Math.log(unit));
                // The exponent is at least 1 because sizes under 1000 take the byte branch. The long
                // range keeps it at most 6 ('E').
                String prefix = "" + "kMGTPE".charAt(exponent - 1);
                formatArgs[0] = bytes / Math.pow(unit, exponent);
                formatArgs[1] = prefix;
                size = String.format("%.1f %sB", formatArgs);
            }
            convertHolder.setText(R.id.info_size, sizeText.append(size).toString());
            MyPlayer player = (MyPlayer) listener.activity;
            StringBuilder extension = new StringBuilder();
            File file = listener.infoFile;
            // A null file, or a file that no longer exists, leaves the extension empty.
            if (file == null) {
                extension.append("");
            } else {
                try {
                    if (file.exists()) {
                        File infoFile = listener.infoFile;
                        // The substring keeps the dot, so "clip.mp4" gives ".mp4". For a name
                        // without a dot, lastIndexOf returns -1, substring throws, and the catch
                        // leaves the extension empty.
                        String ext = infoFile.getName().substring(infoFile.getName().lastIndexOf("."));
                        extension.append(ext);
                    }
                } catch (Exception ignored) {
                }
            }
            convertHolder.setText(R.id.info_extension, extension.toString());
            // These are the strings read in onCreate, and they are null when that metadata read
            // failed.
            convertHolder.setText(R.id.info_duration, player.durationStr);
            convertHolder.setText(R.id.info_resolution, player.resolutionStr);
            convertHolder.setOnClickListener(R.id.info_ok, new DismissPlayListener(this, niceDialog, 0));
        }
    }

    /**
     * Wires the exit dialog's two rows to ExitOrRateClickListener and tells them apart only by the
     * last argument: 0 for layout_exit and 1 for layout_rate.
     */
    static final class BackConvertListener extends ViewConvertListener {

        public final MyPlayer player;

        public BackConvertListener(MyPlayer player) {
            this.player = player;
        }

        @Override
        public final void convert(com.dravotor.moviemaker.nicedialog.ConvertHolder convertHolder, NiceDialog niceDialog) {
            convertHolder.setOnClickListener(R.id.layout_exit, new ExitOrRateClickListener(this, niceDialog,0));
            convertHolder.setOnClickListener(R.id.layout_rate, new ExitOrRateClickListener(this, niceDialog, 1));
        }
    }
}
