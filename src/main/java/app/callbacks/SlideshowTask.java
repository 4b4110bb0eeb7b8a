package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.dravotor.moviemaker.reorder.SlideshowReorderActivity;
import com.dravotor.moviemaker.reorder.object.ImageSelect;
import com.dravotor.moviemaker.taskscheduler.TaskScheduler;

import store.ImageSelectStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The file preparation of the arrange screen, one stage per instance, each starting the next. Stage 0 (background)
 * writes the photos, in their arranged order, into the activity's temp folder with progress (TaskRunnable 0);
 * stage 1 (background) puts the written files, in that order, into MultiAppManager.fileList; stage 2 (main thread)
 * dismisses the progress dialog; stage 3 (main thread) opens the editor with them as "image_path" (request 99).
 * A stage does nothing once the screen is finishing, so leaving the screen stops the chain.
 */
public final class SlideshowTask implements Runnable {
    public static final String PREFIX = "IMG_";
    public final SlideshowReorderActivity activity;
    public final int stage;

    public SlideshowTask(SlideshowReorderActivity activity, int stage) {
        this.activity = activity;
        this.stage = stage;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (stage) {
            case 0: {
                ArrayList<ImageSelect> ordered = new ArrayList<>(ImageSelectStore.orderedItems);
                for (int i = 0; i < ordered.size(); i++) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    writePhoto(ordered.get(i), i);
                    TaskScheduler.schedule(new TaskRunnable((i + 1) * 100 / ordered.size(), 0, this));
                }
                TaskScheduler.execute(activity.listFilesTask);
                return;
            }
            case 1: {
                // The written names sort in the arranged order.
                File[] written = new File(activity.cacheDirPath).listFiles();
                ArrayList<String> paths = new ArrayList<>();
                if (written != null) {
                    for (File file : written) {
                        if (file.getName().startsWith(PREFIX)) {
                            paths.add(file.getAbsolutePath());
                        }
                    }
                }
                Collections.sort(paths);
                ArrayList fileList = MultiAppManager.fileList;
                fileList.clear();
                fileList.addAll(paths);
                TaskScheduler.schedule(activity.dismissDialogTask);
                return;
            }
            case 2:
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                TaskScheduler.schedule(activity.openEditorTask);
                return;
            default: {
                Intent intent = new Intent(activity, SlideshowProductionActivity.class);
                intent.putStringArrayListExtra("image_path", new ArrayList<String>(MultiAppManager.fileList));
                activity.startActivityForResult(intent, 99);
                return;
            }
        }
    }

    /**
     * Copies one photo into the temp folder as IMG_000, IMG_001, … (keeping its extension), so the file names follow
     * the arranged order. A photo that cannot be read is left out.
     */
    public final void writePhoto(ImageSelect image, int index) {
        String name = image.path != null ? new File(image.path).getName() : "";
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot) : ".jpg";
        File target = new File(activity.cacheDirPath, String.format(Locale.US, PREFIX + "%03d%s", index, extension));
        try (InputStream in = openPhoto(image); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e("SlideshowTask", "cannot write " + image.path + ": " + e.getMessage());
            target.delete();
        }
    }

    private InputStream openPhoto(ImageSelect image) throws Exception {
        if (image.path != null && new File(image.path).canRead()) {
            return new FileInputStream(image.path);
        }
        Uri uri = image.uri;
        InputStream in = uri != null ? activity.getContentResolver().openInputStream(uri) : null;
        if (in == null) {
            throw new java.io.FileNotFoundException(String.valueOf(image.path));
        }
        return in;
    }
}
