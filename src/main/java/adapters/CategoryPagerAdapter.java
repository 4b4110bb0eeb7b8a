/*
 * Supplies the thirteen category pages of a ViewPager2. Each position maps to a fresh instance of
 * one fragment class, and getItemCount fixes how many pages the pager, and the tab strip mediated
 * onto it in CategoryTabsFragment, will show.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class CategoryPagerAdapter extends FragmentStateAdapter {

    public CategoryPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // This order is the tab order. For example, position 4 yields a FestivalFragment, matching
        // texts[4] = "Festival" in CategoryTabsFragment, so a change here must be mirrored in that
        // array and in getItemCount.
        switch (position) {
            case 0:
                return new GeneralFragment();
            case 1:
                return new DynamicFragment();
            case 2:
                return new BirthdayFragment();
            case 3:
                return new VlogFragment();
            case 4:
                return new FestivalFragment();
            case 5:
                return new BeatsFragment();
            case 6:
                return new TravelFragment();
            case 7:
                return new HappyFragment();
            case 8:
                return new LoveFragment();
            case 9:
                return new SoftFragment();
            case 10:
                return new EpicFragment();
            case 11:
                return new ChildrenFragment();
            case 12:
                return new BlueFragment();
            default:
                // A negative position, or one of 13 and above, fails loudly instead of producing
                // an empty page.
                throw new IllegalArgumentException("Invalid position: " + position);
        }
    }


    @Override
    public int getItemCount() {
        // Must equal the number of cases above (0 to 12) and the number of tab labels.
        return 13;
    }

}
