/*
 * Backs a tab pager with two parallel lists. addFragment appends to both together, so index i in
 * fragments and titles is the same page while pages are added only that way. getItem, getCount and
 * getPageTitle read the lists by that index.
 */
package production;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The editor's tab pages, in the order addFragment is called; the titles become the tab texts.
 */
public final class ProductionPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public ProductionPagerAdapter(FragmentManager manager) {
        // Only the page on screen is resumed. The other pages are held at most at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
