// Stand-in for the video engine's SaveListener: the export callbacks, made from IEManager's
// worker thread. Subclasses call super.onSaveProgress, so it is a class with a (empty) body there.
package com.makevideo.imageeditor;

import java.io.File;

public abstract class SaveListener {

    // progress is a percentage, 0 to 100.
    public void onSaveProgress(String output, float progress) {
    }

    public abstract void onSaved(File output);

    public abstract void onSaveFailed();
}
