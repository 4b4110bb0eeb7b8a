package storage;

import android.content.Context;

import java.io.File;

/**
 * The app's folders. STORYPATH (DCIM/videostory, set by MultiAppManager) is the public folder
 * that exported videos go to and "My Videos" lists. The working folders are private, in the app's files dir: temp (rendered frames and
 * prepared photos), music (downloaded songs, one folder per category) and animation (theme
 * overlays, one folder per category).
 */
public class StoryPath {
    public static File STORYPATH;

    public static String getTempDir(Context context) {
        return new File(context.getFilesDir(), "temp").getAbsolutePath();
    }

    public static String getMusicDir(Context context) {
        return new File(context.getFilesDir(), "music").getAbsolutePath();
    }

    public static String getAnimationDir(Context context) {
        return new File(context.getFilesDir(), "animation").getAbsolutePath();
    }

    /**
     * The folder of one theme category ("love", "birthday", "film"), created if missing. Each theme
     * is unpacked into a subfolder named after it.
     */
    public static String getThemeDir(Context context, String category) {
        File dir = new File(getAnimationDir(context), category);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
