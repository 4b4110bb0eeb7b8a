/*
 * Builds the credit dialog's content from the category item of the click listener that opened the
 * dialog. It gives the copy button a mode-0 CatClickListener, which reaches the item back through
 * this object.
 */
package com.dravotor.moviemaker.slideshowmusic.fragementonline.categories;

import com.dravotor.moviemaker.nicedialog.NiceDialog;

import com.dravotor.moviemaker.nicedialog.ConvertHolder;

import app.handlers.DialogDismissListener;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.nicedialog.ViewConvertListener;

/**
 * Fills the credit dialog from the clicked CatItem held in clickListener.data and wires up its copy
 * and cancel buttons.
 */
class CatConvertListener extends ViewConvertListener {
    public final CatClickListener clickListener;

    public CatConvertListener(CatClickListener catClickListener) {
        this.clickListener = catClickListener;
    }

    @Override
    public void convert(ConvertHolder convertHolder, NiceDialog niceDialog) {
        CatClickListener catClickListener = this.clickListener;
        convertHolder.setText(R.id.copyright, ((CatItem) catClickListener.data).name);
        convertHolder.setText(R.id.website, ((CatItem) catClickListener.data).copyright);
        convertHolder.setOnClickListener(R.id.btnCopy, new CatClickListener(0, this, niceDialog));
        convertHolder.setOnClickListener(R.id.btnCancel, new DialogDismissListener(niceDialog, 3));
    }
}
