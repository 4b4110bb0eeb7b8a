/*
 * Only constants live here: the class holds no fields or methods, and each nested enum lists the
 * choices for one crop setting.
 */
package com.dravotor.moviemaker.cropper;

/**
 * The crop view's enums, named CropImageView.CropShape, .Guidelines, .RequestSizeOptions and .ScaleType.
 */
public final class CropImageView {
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    public enum RequestSizeOptions {
        /**
         * Listed first, so NONE has ordinal zero.
         */
        NONE,
        SAMPLING,
        RESIZE_INSIDE,
        RESIZE_FIT,
        RESIZE_EXACT
    }

    public enum ScaleType {
        FIT_CENTER,
        CENTER,
        CENTER_CROP,
        CENTER_INSIDE
    }
}
