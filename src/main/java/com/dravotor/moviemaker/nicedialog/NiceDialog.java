package com.dravotor.moviemaker.nicedialog;

import android.os.Bundle;

/**
 * The dialog DialogBuilder shows: its views go to convertListener. The listener is kept across a
 * re-creation as a parcel, which restores it as a no-op (ViewConvertListenerCreator).
 */
public class NiceDialog extends BaseDialog {
    private static final String LISTENER = "listener";

    public ViewConvertListener convertListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            convertListener = savedInstanceState.getParcelable(LISTENER);
        }
    }

    @Override
    public void convertView(ConvertHolder holder) {
        if (convertListener != null) {
            convertListener.convert(holder, this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(LISTENER, convertListener);
    }
}
