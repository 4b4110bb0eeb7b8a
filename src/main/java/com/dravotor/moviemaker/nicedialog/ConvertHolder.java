package com.dravotor.moviemaker.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * View holder of a NiceDialog's layout, handed to ViewConvertListener.convert: it finds each view
 * by id once and sets texts and click listeners on them.
 */
public class ConvertHolder {
    public final View convertView;
    public final SparseArray<View> views = new SparseArray<>();

    public ConvertHolder(View convertView) {
        this.convertView = convertView;
    }

    /**
     * The view with this id in the dialog's layout, or null when the layout has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
