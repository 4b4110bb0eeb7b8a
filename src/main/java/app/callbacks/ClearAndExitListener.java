/*
 * Acts as the Ok action of the reorder screen's "select at least 2 images" Snackbar. It empties
 * the shared images and selectedImages lists in ImageSelectStore, then calls onBackPressed on the
 * reorder activity held by the parent ReorderClickListener. Both kinds clear the same two lists
 * and go back; they differ only in how the emptiness checks are ordered.
 */
package app.callbacks;

import android.view.View;

import java.util.ArrayList;

import store.ImageSelectStore;

public final class ClearAndExitListener implements View.OnClickListener {
    public final int kind;
    public final ReorderClickListener parent;

    public ClearAndExitListener(ReorderClickListener parent, int kind) {
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Any exception, from the lists or from onBackPressed, is swallowed, so a failure
                // before going back leaves the screen open.
                try {
                    ArrayList images = ImageSelectStore.images;
                    ArrayList selectedImages;
                    if (images.isEmpty()) {
                        selectedImages = ImageSelectStore.selectedImages;
                    } else {
                        images.clear();
                        selectedImages = ImageSelectStore.selectedImages;
                    }
                    // An already-empty list is not cleared, but onBackPressed runs on both paths.
                    if (selectedImages.isEmpty()) {
                        parent.activity.onBackPressed();
                        return;
                    }
                    selectedImages.clear();
                    parent.activity.onBackPressed();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    ArrayList images = ImageSelectStore.images;
                    if (!images.isEmpty()) {
                        images.clear();
                    }
                    ArrayList selectedImages = ImageSelectStore.selectedImages;
                    // Each list is cleared only if it has items, and going back happens either
                    // way.
                    if (!selectedImages.isEmpty()) {
                        selectedImages.clear();
                    }
                    parent.activity.onBackPressed();
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
