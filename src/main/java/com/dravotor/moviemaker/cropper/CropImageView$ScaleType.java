package com.dravotor.moviemaker.cropper;

/**
 * Image scale modes, named like a subset of ImageView.ScaleType.
 */
public enum CropImageView$ScaleType {
    FIT_CENTER,
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE
}
