// Stand-in for material's dropdown-menu end icon (under a made-up package; DeferredRunnable mode 11,
// PlayerTouchListener's default): the text view whose popup it toggles, its checked state, and when
// the popup was last toggled.
package endicon;

import android.widget.AutoCompleteTextView;

public class DropdownEndIcon {
    public AutoCompleteTextView textView;
    public boolean iconChecked;
    public boolean popupDirty;
    public long lastPopupTime;

    public void setIconChecked(boolean checked) {
        this.iconChecked = checked;
    }

    /**
     * Shows the dropdown when it is hidden and hides it when it shows; the icon follows.
     */
    public void togglePopup() {
        if (textView == null) {
            return;
        }
        if (textView.isPopupShowing()) {
            textView.dismissDropDown();
            setIconChecked(false);
        } else {
            textView.showDropDown();
            setIconChecked(true);
        }
    }
}
