package storage;

import android.content.Context;

import java.io.File;

/**
 * File helpers: the folder of a music category (created if missing; a downloaded song is kept
 * there under its file name), the data folder that holds the export's customsong.mp3, and
 * deleteFolder, which empties a folder but keeps it.
 */
public class FileUtils {

    public static String getCategoryDir(Context context, String category) {
        File dir = new File(StoryPath.getMusicDir(context), category);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The same folder as getCategoryDir.
     */
    public static String getFolderPath(Context context, String category) {
        return getCategoryDir(context, category);
    }

    public static String getDataDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * The same folder as getDataDir.
     */
    public static String getStorageDir(Context context) {
        return getDataDir(context);
    }

    /**
     * Deletes everything inside folder, subfolders included; the folder itself stays, so callers
     * keep writing into its path.
     */
    public static void deleteFolder(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFolder(child);
            }
            child.delete();
        }
    }
}
