package adapter;

/**
 * Told when a row of the photo picker's album panel is tapped.
 */
public interface OnAlbumClickListener {
    void onAlbumClick(int position);
}
