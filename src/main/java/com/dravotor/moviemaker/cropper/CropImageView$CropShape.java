package com.dravotor.moviemaker.cropper;

/**
 * Shape of the crop window.
 */
public enum CropImageView$CropShape {
    RECTANGLE,
    OVAL
}
