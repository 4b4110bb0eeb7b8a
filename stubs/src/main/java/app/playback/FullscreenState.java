// Stand-in for DKPlayer's player (ControlWrapper's mPlayerControl) as ActionClickListener kind 2 asks it
// isFullScreen under another name; plain.
package app.playback;

public interface FullscreenState {
    boolean isFullscreen();
}
