/*
 * Serves a prebuilt list of fragments to a ViewPager2: both action codes return the stored
 * fragment at each position and report the list's size as the page count.
 */
package app.slideshow.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class SlideFragmentAdapter extends FragmentStateAdapter {
    public final int action;
    /**
     * Must be assigned before the pager queries the adapter, or getItemCount throws
     * NullPointerException.
     */
    public ArrayList fragments;

    public SlideFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int action) {
        super(fragmentManager, lifecycle);
        this.action = action;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        switch (this.action) {
            case 0:
                // Returns the stored instance for position, not a fresh fragment. position must be
                // below fragments.size().
                return (Fragment) this.fragments.get(position);
            // Same lookup as code 0.
            default:
                return (Fragment) this.fragments.get(position);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.action) {
            case 0:
                // The count follows the list's current size, so changes to the list need an
                // adapter notification to reach the pager.
                return this.fragments.size();
            default:
                return this.fragments.size();
        }
    }
}
