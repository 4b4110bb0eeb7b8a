/*
 * Fills StatusPlayer's details dialog. Path, duration and resolution come from the activity's
 * fields, the size from the video file's length and the extension from the info file's name; the
 * OK button dismisses the dialog.
 */
package com.dravotor.moviemaker.mymovie;

import com.dravotor.moviemaker.R;
import app.handlers.DialogDismissListener;

import com.dravotor.moviemaker.nicedialog.ConvertHolder;

import com.dravotor.moviemaker.nicedialog.NiceDialog;

import com.dravotor.moviemaker.nicedialog.ViewConvertListener;

final class StatusInfoConvertListener extends ViewConvertListener {

    public final PauseAndShowDialogListener listener;

    public StatusInfoConvertListener(PauseAndShowDialogListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void convert(ConvertHolder helper, NiceDialog dialog) {
        // The listener's activity is cast to StatusPlayer, so this dialog works only when opened
        // from that screen.
        StatusPlayer player = (StatusPlayer) listener.activity;
        helper.setText(R.id.info_path, player.videoPath);
        String fixedText = "";
        StringBuilder sb = new StringBuilder(fixedText);

        long bytes = listener.videoFile.length();
        String sizeFormatted;
        if (bytes < 1000) {
            sizeFormatted = bytes + " B";
        } else {
            // One SI prefix per power of 1000
            int level = (int) (Math.log(bytes) / Math.log(1000));
            // Example: 2,500,000 bytes gives a log ratio of 2.13, so level is 2, the prefix is 'M'
            // and the text is "2.5 MB". The index is level - 1 because level 0 is handled by the
            // branch above.
            String unit = "" + "kMGTPE".charAt(level - 1);
            sizeFormatted = String.format("%.1f %sB", bytes / Math.pow(1000, level), unit);
        }
        helper.setText(R.id.info_size, sb.append(sizeFormatted).toString());
        String extension = "";
        if (listener.infoFile != null) {
            String fileName;
            try {
                if (listener.infoFile.exists()) {
                    fileName = listener.infoFile.getName();
                    // The extension keeps its dot, e.g. "clip.mp4" gives ".mp4". A name without a
                    // dot makes substring throw; that is caught and the extension stays empty,
                    // just as it does for a missing file.
                    extension = fileName.substring(fileName.lastIndexOf("."));
                }
            } catch (Exception ignored) {
            }
        }
        helper.setText(R.id.info_extension, extension);
        helper.setText(R.id.info_duration, player.duration);
        helper.setText(R.id.info_resolution, player.resolution);
        helper.setOnClickListener(R.id.info_ok, new DialogDismissListener(dialog, 0));
    }
}
