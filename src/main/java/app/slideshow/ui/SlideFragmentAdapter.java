package app.slideshow.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * fragments is not set by the constructor. It must be assigned before the adapter is attached, or
 * both overrides throw NullPointerException.
 */
public final class SlideFragmentAdapter extends FragmentStateAdapter {
    public final int action;
    public ArrayList fragments;

    public SlideFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int i) {
        super(fragmentManager, lifecycle);
        this.action = i;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        switch (this.action) {
            case 0:
                // Returns the stored instance for position i, not a fresh fragment. i must be
                // below fragments.size().
                return (Fragment) this.fragments.get(i);
            default:
                return (Fragment) this.fragments.get(i);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.action) {
            case 0:
                return this.fragments.size();
            default:
                return this.fragments.size();
        }
    }
}
