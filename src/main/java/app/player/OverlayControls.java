/*
 * Marker type that adds no calls beyond the overlay component contract.
 */
package app.player;

public interface OverlayControls extends PlaybackOverlay {
}
