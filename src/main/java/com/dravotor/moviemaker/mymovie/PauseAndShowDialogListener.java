package com.dravotor.moviemaker.mymovie;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.nicedialog.DialogBuilder;

import java.io.File;

/**
 * A player's details button: playback pauses and the details dialog (path, size, extension,
 * duration, resolution) opens. videoFile gives the size, infoFile the extension. Mode 0 is MyPlayer
 * (MyPlayer.InfoConvertListener fills the dialog; its OK resumes), 1 StatusPlayer (StatusInfoConvertListener; the
 * paused state shows its overlay, and a tap resumes).
 */
public final class PauseAndShowDialogListener implements View.OnClickListener {
    public final Activity activity;
    public final File videoFile;
    public final File infoFile;
    public final int mode;

    public PauseAndShowDialogListener(Activity activity, File videoFile, File infoFile, int mode) {
        this.activity = activity;
        this.videoFile = videoFile;
        this.infoFile = infoFile;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.layoutId = R.layout.dialog_video_info;
        switch (this.mode) {
            case 0:
                MyPlayer myPlayer = (MyPlayer) this.activity;
                if (myPlayer.videoView != null) {
                    myPlayer.videoView.pause();
                }
                dialogBuilder.convertListener = new MyPlayer.InfoConvertListener(this);
                break;
            default:
                StatusPlayer statusPlayer = (StatusPlayer) this.activity;
                if (statusPlayer.videoView.isPlaying()) {
                    statusPlayer.videoView.pause();
                    statusPlayer.overlay.setVisibility(View.VISIBLE);
                    statusPlayer.playIcon.setImageResource(R.drawable.baseline_pause_24);
                }
                dialogBuilder.convertListener = new StatusInfoConvertListener(this);
                break;
        }
        dialogBuilder.margin = 20;
        dialogBuilder.gravity = Gravity.CENTER;
        dialogBuilder.show(((AppCompatActivity) this.activity).getSupportFragmentManager());
    }
}
