package com.dravotor.moviemaker.cropper;

/**
 * Ways the cropped output can be sized against a requested size.
 */
public enum CropImageView$RequestSizeOptions {
    NONE,
    SAMPLING,
    RESIZE_INSIDE,
    RESIZE_FIT,
    RESIZE_EXACT
}
