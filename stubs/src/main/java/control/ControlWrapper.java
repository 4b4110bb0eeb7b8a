// Stand-in for DKPlayer's ControlWrapper, named by app/player/PlaybackOverlay and typed on
// app.player.VideoController.controlWrapper; the real class keeps its player control private
// (mPlayerControl), so playerControl is here; plain.
package control;

public abstract class ControlWrapper {
    public Object playerControl;

    public abstract void startFullScreen();

    public abstract void stopFullScreen();
}
