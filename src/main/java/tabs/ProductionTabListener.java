package tabs;

import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * The editor's tabs: selecting (or reselecting) a tab shows that tab's panel and icons
 * (SlideshowProductionActivity.showTab). kind is 1, the only one built.
 */
public final class ProductionTabListener implements TabLayout.OnTabSelectedListener {
    public final SlideshowProductionActivity activity;
    public final int kind;

    public ProductionTabListener(SlideshowProductionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The newly selected tab's showTab resets this tab's icon and hides its panel.
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        activity.showTab(tab.getPosition());
    }
}
