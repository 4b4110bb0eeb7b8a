package app.slideshow.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Sets the tab's text from items; position must be a valid index into items.
 */
public final class ItemBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final int type;
    public final String[] items;

    public ItemBinder(int type, String[] items) {
        this.type = type;
        this.items = items;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Every type sets the same text.
        switch (this.type) {
            case 0:
                tab.setText(this.items[position]);
                return;
            case 1:
                tab.setText(this.items[position]);
                return;
            default:
                tab.setText(this.items[position]);
                return;
        }
    }
}
