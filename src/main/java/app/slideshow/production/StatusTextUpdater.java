/*
 * Resets exportProgressBar to 0 and sets exportStatusText for one export stage. Stage 0 shows the
 * audio preparation message, and any other value shows the video export message.
 */
package app.slideshow.production;

public final class StatusTextUpdater implements Runnable {

    /**
     * ExportSaveListener passes 0 before the audio job and 1 before the encode job.
     */
    public final int stage;

    public final ExportSaveListener owner;

    public StatusTextUpdater(ExportSaveListener owner, int stage) {
        this.stage = stage;
        this.owner = owner;
    }

    @Override
    public final void run() {

        switch (stage) {
            case 0:
                owner.activity.exportProgressBar.setProgress(0);
                owner.activity.exportStatusText.setText("Preparing Audio files ...");
                return;

            default:
                owner.activity.exportProgressBar.setProgress(0);
                owner.activity.exportStatusText.setText("Export Video file ...");

        }
    }
}
