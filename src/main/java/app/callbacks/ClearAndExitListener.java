package app.callbacks;

import android.view.View;

import java.util.ArrayList;

import store.ImageSelectStore;

/**
 * Snackbar action on the reorder screen. Both kinds clear images first, then selectedImages, then
 * go back; empty lists are simply left as they are.
 */
public final class ClearAndExitListener implements View.OnClickListener {
    public final int kind;
    public final ReorderClickListener parent;

    public ClearAndExitListener(ReorderClickListener listener, int kind) {
        this.kind = kind;
        this.parent = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Any exception, including one from onBackPressed, is swallowed. A failure can
                // leave the lists partly cleared and the screen open.
                try {
                    ArrayList arrayList = ImageSelectStore.images;
                    ArrayList arrayList2;
                    if (arrayList.isEmpty()) {
                        arrayList2 = ImageSelectStore.selectedImages;
                    } else {
                        arrayList.clear();
                        arrayList2 = ImageSelectStore.selectedImages;
                    }
                    if (arrayList2.isEmpty()) {
                        parent.activity.onBackPressed();
                        return;
                    }
                    arrayList2.clear();
                    parent.activity.onBackPressed();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    ArrayList arrayList = ImageSelectStore.images;
                    if (!arrayList.isEmpty()) {
                        arrayList.clear();
                    }
                    ArrayList arrayList2 = ImageSelectStore.selectedImages;
                    if (!arrayList2.isEmpty()) {
                        arrayList2.clear();
                    }
                    parent.activity.onBackPressed();
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
