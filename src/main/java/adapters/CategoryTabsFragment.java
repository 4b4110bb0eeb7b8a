/*
 * Inflates a tabbed, horizontally swiped pager of categories. A CategoryPagerAdapter tied to this
 * fragment's child fragment manager and lifecycle supplies the pages. A TabLayoutMediator keeps
 * the tab strip and the pager in step, labelling tabs through an ItemBinder built from a fixed
 * list of names.
 */
package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.slideshow.ui.ItemBinder;
import com.dravotor.moviemaker.R;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayoutMediator;

public class CategoryTabsFragment extends Fragment {

    public ViewPager2 pager;
    public TabLayout tabs;


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpager2, container, false);
        pager = view.findViewById(R.id.pager);
        tabs = view.findViewById(R.id.tab_layout);


        pager.setNestedScrollingEnabled(true);
        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps one page on each side of the current one alive, so a neighbouring category has
        // already built its view and started its load before the user swipes to it.
        pager.setOffscreenPageLimit(1);

        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager(), getLifecycle());
        pager.setAdapter(adapter);

        // Thirteen labels, one per adapter position and in the same order as createFragment.
        String[] texts = new String[]{"General", "Dynamic", "Birthday", "Vlog",
                "Festival", "Beats", "Travel", "Happy", "Love",
                "Soft", "Epic", "Children",
                "Blue"
        };
        TabLayoutMediator mediator = new TabLayoutMediator(tabs, pager, new ItemBinder(2, texts));
        // attach() has to come after setAdapter, because the mediator reads the pager's adapter to
        // build its tabs.
        mediator.attach();

        pager.setCurrentItem(0);
        pager.setUserInputEnabled(true);


        return view;
    }

}
