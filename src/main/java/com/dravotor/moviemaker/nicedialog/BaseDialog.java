package com.dravotor.moviemaker.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that shows the layout layoutId without a title, placed by gravity and as wide
 * as the screen less margin dp on each side. The subclass fills the inflated views in
 * convertView. The three settings survive a re-creation of the fragment.
 */
public abstract class BaseDialog extends DialogFragment {
    private static final String LAYOUT_ID = "layout_id";
    private static final String MARGIN = "margin";
    private static final String GRAVITY = "gravity";

    public int layoutId;
    public int margin;
    public int gravity = Gravity.CENTER;

    public abstract void convertView(ConvertHolder holder);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt(LAYOUT_ID);
            margin = savedInstanceState.getInt(MARGIN);
            gravity = savedInstanceState.getInt(GRAVITY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        convertView(new ConvertHolder(view));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The layout draws its own background; the window around it stays transparent.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        float density = getResources().getDisplayMetrics().density;
        params.width = getResources().getDisplayMetrics().widthPixels - 2 * Math.round(margin * density);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(LAYOUT_ID, layoutId);
        outState.putInt(MARGIN, margin);
        outState.putInt(GRAVITY, gravity);
    }
}
