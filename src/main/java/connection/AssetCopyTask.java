package connection;

import com.dravotor.moviemaker.SlideshowDashboard;

import java.io.File;

/**
 * The dashboard's first-run copy that BackgroundTask's default branch runs: when targetFile (the
 * default song) is missing, the bundled song is copied to the dashboard's musicPath, and the
 * bundled "love1" theme is unpacked into the love theme folder.
 */
public final class AssetCopyTask {
    public final File targetFile;
    public final SlideshowDashboard dashboard;

    public AssetCopyTask(File targetFile, SlideshowDashboard dashboard) {
        this.targetFile = targetFile;
        this.dashboard = dashboard;
    }
}
