// Stand-in for a material text-field end icon (under a made-up package; DeferredRunnable mode 10):
// updateIcon(visible) shows or hides it.
package endicon;

public class TextEndIcon {
    public boolean iconVisible;

    public void updateIcon(boolean visible) {
        this.iconVisible = visible;
    }
}
