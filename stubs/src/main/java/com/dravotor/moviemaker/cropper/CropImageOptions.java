// Stand-in for Android-Image-Cropper's CropImageOptions as CropImageActivity uses it (the no-argument constructor
// and validate()), with the library's defaults and checks for the fields kept here; plain.
package com.dravotor.moviemaker.cropper;

public class CropImageOptions {
    public float initialCropWindowPaddingRatio = 0.1f;
    public int maxZoom = 4;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;

    public void validate() {
        if (maxZoom < 0) {
            throw new IllegalArgumentException("Cannot set max zoom to a number < 1");
        }
        if (initialCropWindowPaddingRatio < 0 || initialCropWindowPaddingRatio >= 0.5) {
            throw new IllegalArgumentException("Cannot set initial crop window padding value to a number < 0 or >= 0.5");
        }
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }
}
