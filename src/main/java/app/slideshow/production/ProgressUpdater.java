/*
 * Copies one export progress value onto the activity's exportProgressBar; ExportSaveListener posts
 * one per progress callback.
 */
package app.slideshow.production;

public final class ProgressUpdater implements Runnable {

    public final ExportSaveListener owner;
    public final float progress;

    public ProgressUpdater(ExportSaveListener owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {

        // The cast truncates, so 42.9 becomes 42.
        this.owner.activity.exportProgressBar.setProgress((int) this.progress);
    }
}
