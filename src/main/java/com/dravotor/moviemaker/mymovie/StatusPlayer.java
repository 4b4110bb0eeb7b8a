/*
 * Plays one saved video, passed in the "video_path" intent extra, and offers deleting, sharing, a
 * details dialog and a banner ad. onCreate starts playback and reads duration and resolution with
 * MediaMetadataRetriever into fields that StatusInfoConvertListener later shows. It wires every
 * button to onClick except details, which goes to a PauseAndShowDialogListener. onClick tells
 * buttons apart by reference: delete asks for confirmation, share opens a general chooser, and the
 * four remaining buttons each aim a send intent at one app package through a FileProvider content
 * URI. Back press never leaves directly; it opens a dialog whose buttons StatusBackConvertListener
 * wires up.
 */
package com.dravotor.moviemaker.mymovie;

import com.dravotor.moviemaker.R;
import app.handlers.ActivityLayoutListener;
import app.handlers.BackgroundTask;
import app.handlers.DeleteConfirmListener;
import app.handlers.DismissClickListener;
import app.handlers.PlaybackCompletionListener;
import app.handlers.PlayerAdsCallback;
import app.handlers.PlayerTouchListener;

import app.iter.ConsentHelper;

import ads.AdGate;

import com.dravotor.moviemaker.nicedialog.DialogBuilder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class StatusPlayer extends AppCompatActivity implements View.OnClickListener {

    public static final int NONE = 0;
    public final AtomicBoolean busy = new AtomicBoolean(false);

    private final AtomicBoolean adShown = new AtomicBoolean(false);
    private final AtomicReference<String> savedName = new AtomicReference<>();

    public ConsentHelper consentHelper;
    public LinearLayout adContainer;
    public AdView adView;
    public VideoView videoView;
    public ImageView playIcon;
    public RelativeLayout overlay;

    public ImageButton backButton;
    public ImageButton deleteButton;
    public ImageButton shareButton;
    public ImageButton detailsButton;
    public ImageButton youtubeButton;
    public ImageButton whatsappButton;
    public ImageButton facebookButton;
    public ImageButton instagramButton;
    /**
     * Set once from the intent in onCreate and reused by every share branch and by the details
     * dialog.
     */
    public String videoPath;
    /**
     * Both stay null when the metadata read fails; otherwise duration is "mm:ss" and resolution is
     * "WxH".
     */
    public String duration;
    public String resolution;

    public ProgressDialog progressDialog = null;
    /**
     * Bound to the looper of the thread that constructs the activity, so anything posted to it
     * runs there.
     */
    public final Handler handler = new Handler();

    public final BackgroundTask uiTask = new BackgroundTask(this, 6);
    /**
     * Registered at construction, as AndroidX requires launchers to exist before the activity is
     * STARTED; PlayerAdsCallback receives the result.
     */
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new PlayerAdsCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_player);
        Log.e("My Video Player", "=My Video Player=");
        adContainer = findViewById(R.id.adContainer);
        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TextView title = findViewById(R.id.header_title);
        title.setText("Share");
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.img_delete);
        deleteButton.setOnClickListener(this);
        shareButton = findViewById(R.id.img_share);
        shareButton.setOnClickListener(this);
        videoPath = getIntent().getStringExtra("video_path");
        Log.e("file==", "==" + videoPath);
        videoView = findViewById(R.id.status_video);
        playIcon = findViewById(R.id.play_icon);
        overlay = findViewById(R.id.player_overlay);
        // Playback starts right away with the overlay hidden; if the path or URI fails, the
        // exception is only printed and the rest of onCreate still runs.
        try {
            videoView.setVideoURI(Uri.parse(videoPath));
            overlay.setVisibility(View.GONE);
            videoView.requestFocus();
            videoView.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Errors from consent gathering are swallowed so the player screen still finishes setting
        // up.
        try {
            consentHelper = new ConsentHelper(this);
            consentHelper.gatherConsent(new PlayerAdsCallback(this));
        } catch (Exception ignored) {
        }
        String videoFileName = new File(videoPath).getName();
        final File videoFile = new File(videoPath);
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setOnTouchListener(new PlayerTouchListener(this, 0));
        // Duration and frame size are read from the file itself; any read or parse failure
        // releases the retriever and leaves duration and resolution null.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            retriever.release();
            // Whole minutes plus the remaining seconds: 125,000 ms gives 2 minutes and 125 - 120 =
            // 5 seconds, so "02:05". Past 99 minutes the minute field just grows wider.
            duration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMs), TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));
            resolution = width + "x" + height;
        } catch (Exception ignored) {
            try {
                retriever.release();
            } catch (java.io.IOException releaseFailed) {
            }
        }
        // Same path as videoFile; the details dialog reads the length from one file and the name
        // and extension from the other.
        final File infoFile = new File(videoPath);

        detailsButton = findViewById(R.id.img_details);
        youtubeButton = findViewById(R.id.share_youtube);
        youtubeButton.setOnClickListener(this);
        whatsappButton = findViewById(R.id.share_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.share_facebook);
        facebookButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.share_instagram);
        instagramButton.setOnClickListener(this);

        // Mode 1 of PauseAndShowDialogListener carries both files, and StatusInfoConvertListener
        // reads them back through the listener when it fills the dialog.
        detailsButton.setOnClickListener(new PauseAndShowDialogListener(this, videoFile, infoFile, 1));
        // A global layout listener on adContainer, registered separately from the consent callback
        // above.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this, 0));
    }

    @Override
    public final void onPause() {
        // The video pauses whenever the activity leaves the foreground, and the ad pauses with it
        // when one exists.
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        videoView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Each return to the foreground hides the overlay and restarts playback. This also runs on
        // the first start, after onCreate has already called start.
        overlay.setVisibility(View.GONE);
        videoView.start();
    }

    @Override
    public final void onDestroy() {
        // adView is null until loadBannerAd runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so back opens a centered, non-cancelable dialog
        // instead of closing the screen. What happens next is left to the exit and rate buttons
        // that StatusBackConvertListener wires.
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.layoutId = R.layout.at_video_save_dialog;
        dialogBuilder.convertListener = new StatusBackConvertListener(this);
        dialogBuilder.margin = 20;
        dialogBuilder.gravity = Gravity.CENTER;
        dialogBuilder.cancelable = false;
        dialogBuilder.show(getSupportFragmentManager());
    }

    @Override
    public void onClick(View view) {
        // Branches compare the clicked view by reference with the stored buttons; a view that
        // matches none of them does nothing.
        if (view == backButton) {
            onBackPressed();
        } else if (view == deleteButton) {
            // When AdGate reports the "StatusPlayer" key as blocked, the click is ignored before
            // any dialog is built; the share branch checks the same key.
            if (AdGate.isBlocked("StatusPlayer")) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setMessage("Are you sure you want to delete this video permanently ?");
            // OK goes to DeleteConfirmListener in mode 1, and Cancel goes to a dismiss listener.
            // The dialog is made non-cancelable, so one of the two buttons has to be pressed.
            builder.setPositiveButton("OK", new DeleteConfirmListener(this, 1));
            builder.setNegativeButton("Cancel", new DismissClickListener(1));
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        } else if (view == shareButton) {
            if (AdGate.isBlocked("StatusPlayer")) return;

            File videoFile = new File(videoPath);
            // The file is exposed as a content URI under the app's FileProvider authority; the
            // read-grant flag added below lets the chosen app open it.
            Uri fileUri = FileProvider.getUriForFile(this, "com.dravotor.moviemaker.provider", videoFile);
            try {
                String title = getResources().getString(R.string.app_name);
                // The text sent with the video names the app and points to its store page, built
                // from this package's name.
                String url = title + " App Create Your Video By -" + " https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Any exception while building or starting the chooser is swallowed, leaving the
                // screen unchanged.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Share)));
            } catch (Exception ignored) {
            }
        } else if (view == youtubeButton) {
            try {
                File videoFile = new File(videoPath);
                Uri fileUri = FileProvider.getUriForFile(this, "com.dravotor.moviemaker.provider", videoFile);
                String title = getResources().getString(R.string.app_name);
                String url = title + " App Create Your Short Video By -" + " https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // setPackage limits the send intent to a single app package. This branch also puts
                // the text into the subject and the app name into EXTRA_TITLE.
                shareIntent.setPackage("com.google.android.youtube");
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, url);
                shareIntent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Share)));
            } catch (Exception ignored) {

            }
        } else if (view == whatsappButton) {
            try {
                File videoFile = new File(videoPath);
                Uri fileUri = FileProvider.getUriForFile(this, "com.dravotor.moviemaker.provider", videoFile);
                String title = getResources().getString(R.string.app_name);
                String url = title + " App Create Your Short Video By -" + " https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Same send intent as the branch above, with a different target package; here the
                // subject holds the app name instead of the text.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Share)));
            } catch (Exception ignored) {
            }
        } else if (view == facebookButton) {
            try {
                File videoFile = new File(videoPath);
                Uri fileUri = FileProvider.getUriForFile(this, "com.dravotor.moviemaker.provider", videoFile);
                String title = getResources().getString(R.string.app_name);
                String url = title + " App Create Your Short Video By -" + " https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Only the target package differs from the previous branch.
                shareIntent.setPackage("com.facebook.katana");
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Share)));
            } catch (Exception ignored) {

            }
        } else if (view == instagramButton) {
            try {
                File videoFile = new File(videoPath);
                Uri fileUri = FileProvider.getUriForFile(this, "com.dravotor.moviemaker.provider", videoFile);
                String title = getResources().getString(R.string.app_name);
                String url = title + " App Create Your Short Video By -" + " https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Only the target package differs from the previous branch.
                shareIntent.setPackage("com.instagram.android");
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.Share)));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same adaptive-banner setup as in OfficeListedMovie: a new AdView replaces adContainer's
     * content and is sized from the container width in dp.
     */
    public final void loadBannerAd() {
        AdSize adSize;
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        android.graphics.Rect screenBounds = null;
        android.view.WindowMetrics metrics = null;
        if (Build.VERSION.SDK_INT >= 30) {
            metrics = this.getWindowManager().getCurrentWindowMetrics();
        }
        if (Build.VERSION.SDK_INT >= 30) {
            screenBounds = metrics.getBounds();
        }
        float width = adContainer.getWidth();
        // Use the window width (below API 30 the display width) while the container is not laid
        // out yet
        if (width == 0.0f) {
            width = Build.VERSION.SDK_INT >= 30 ? screenBounds.width() : this.getResources().getDisplayMetrics().widthPixels;
        }
        // Example: a 720 px wide container at density 2.0 gives 360 dp.
        int adWidth = (int) (width / this.getResources().getDisplayMetrics().density);
        Log.e("===", "===" + adWidth);
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        // This screen asks for the collapsible banner at the bottom, while OfficeListedMovie asks
        // for the top.
        extras.putString("collapsible", "bottom");
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
    }
}
