// Stand-in for a library internal (under a made-up package; BackgroundTask id 11) that polls a
// MediaPlayer's position: the player and the callback that gets the position.
package playback;

public class ProgressPoller {
    public Object player;
    public Object callback;
}
