package store;

import com.dravotor.moviemaker.reorder.object.ImageSelect;

import java.util.ArrayList;

/**
 * The photos chosen in the picker, in their arranged order. The picker's MediaTask fills it, the arrange screen shows,
 * reorders and deletes from it, and the file preparation reads it. Every name below is the same one list.
 */
public final class ImageSelectStore {
    public static final ArrayList<ImageSelect> orderedItems = new ArrayList<>();
    public static final ArrayList<ImageSelect> allItems = orderedItems;
    public static final ArrayList<ImageSelect> selectedImages = orderedItems;
    public static final ArrayList<ImageSelect> pendingImages = orderedItems;
    public static final ArrayList<ImageSelect> images = orderedItems;
    public static int lastIndex;

    /**
     * A new running number on each call (1, 2, …).
     */
    public static int nextIndex() {
        return ++lastIndex;
    }

    /**
     * Width and height ratio a ScaleCardLayout uses when its layout gives none: square.
     */
    public static int defaultRatio() {
        return 1;
    }
}
