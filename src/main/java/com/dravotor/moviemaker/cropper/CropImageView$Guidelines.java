package com.dravotor.moviemaker.cropper;

/**
 * When crop guidelines are drawn: never, only while touching, or always.
 */
public enum CropImageView$Guidelines {
    OFF,
    ON_TOUCH,
    ON
}
