package adapter;

/**
 * Told when a photo of the photo picker's grid is tapped.
 */
public interface OnPhotoClickListener {
    void onPhotoClick(int position);
}
