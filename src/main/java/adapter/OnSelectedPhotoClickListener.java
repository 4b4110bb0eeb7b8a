package adapter;

/**
 * Told when a photo of the photo picker's selection strip is tapped.
 */
public interface OnSelectedPhotoClickListener {
    void onSelectedPhotoClick(int position);
}
