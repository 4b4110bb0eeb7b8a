package com.dravotor.moviemaker.slideshowmusic.fragementonline.categories;

import com.dravotor.moviemaker.nicedialog.DialogBuilder;

import decor.CatItemViewHolder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dravotor.moviemaker.R;

import com.dravotor.moviemaker.nicedialog.NiceDialog;

public final class CatClickListener implements View.OnClickListener {

    public final Object data, holder;
    public final int mode;

    public CatClickListener(int mode, Object holder, Object data) {
        this.mode = mode;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // In mode 0, holder is the CatConvertListener and data is the NiceDialog. The item
                // and its view holder come from the listener that opened the dialog.
                CatConvertListener convertListener = (CatConvertListener) holder;
                // Any failure in this block, such as a failed cast, is swallowed before dismiss
                // runs, so the dialog then stays open.
                try {
                    ((ClipboardManager) ((CatItemViewHolder) convertListener.clickListener.holder).itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copyright", ((CatItem) convertListener.clickListener.data).copyright));
                    Toast.makeText(((CatItemViewHolder) convertListener.clickListener.holder).itemView.getContext(), "Copy to clipboard", Toast.LENGTH_LONG).show();
                    ((NiceDialog) data).dismiss();
                } catch (Exception ignored) {
                }
                break;

            default:
                // Otherwise, holder must be the CatItemViewHolder whose adapter supplies the
                // fragment manager.
                DialogBuilder builder = new DialogBuilder();
                builder.layoutId = R.layout.dialog_credited;
                builder.convertListener = new CatConvertListener(this);
                builder.margin = 20;
                builder.gravity = Gravity.CENTER;
                builder.cancelable = true;
                // The dialog is shown through the fragment manager of the adapter that owns the
                // clicked view holder.
                builder.show(((CatItemViewHolder) holder).adapter.fragmentManager);
                break;
        }
    }
}
