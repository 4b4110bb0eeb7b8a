/*
 * CardView that shrinks its measured size to keep the widthRatio:heightRatio ratio read from XML
 * attributes, each defaulting to ImageSelectStore.defaultRatio(). onMeasure fits the largest box
 * of that ratio inside the offered width and height, then measures the card exactly at that size.
 */
package com.dravotor.moviemaker.makevideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.dravotor.moviemaker.R;
import store.ImageSelectStore;

public class ScaleCardLayout extends CardView {

    public int widthRatio = ImageSelectStore.defaultRatio();
    public int heightRatio = ImageSelectStore.defaultRatio();

    public ScaleCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取ScaleCardLayout属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScaleCardLayout);
        // Index 0 feeds heightRatio and index 1 feeds widthRatio, so this order must match the
        // entries of R.styleable.ScaleCardLayout.
        heightRatio = array.getInt(0, ImageSelectStore.defaultRatio());
        widthRatio = array.getInt(1, ImageSelectStore.defaultRatio());
        array.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //比值相等时先按宽度测量为正方形
        if (widthRatio == heightRatio) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
        //获取宽高
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 获取的宽高与给定的比例不相同
        int scaledHeight = (int) ((float) (heightRatio * width) / widthRatio);
        if (scaledHeight > height) {
            //调整宽度
            width = (int) ((float) (widthRatio * height) / heightRatio);
        } else {
            //调整高度
            height = scaledHeight;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
