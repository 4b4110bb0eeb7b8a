/*
 * Hands songs parsed in the background to one category page on the UI thread. run casts owner to
 * the fragment class that kind picks, then passes that fragment's items, adapter and RecyclerView
 * to show. show appends the new songs after whatever items already held, gives the adapter the
 * grown list, then attaches the adapter. kind must match owner's class, or the cast throws
 * ClassCastException.
 */
package tasks;

import adapters.BeatsFragment;
import adapters.BlueFragment;
import adapters.BirthdayFragment;
import adapters.ChildrenFragment;
import adapters.DynamicFragment;
import adapters.EpicFragment;
import adapters.FestivalFragment;
import adapters.GeneralFragment;
import adapters.HappyFragment;
import adapters.LoveFragment;
import adapters.SoftFragment;
import adapters.TravelFragment;
import adapters.VlogFragment;

import androidx.recyclerview.widget.RecyclerView;

import decor.CatItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a parsed category list, posted to the page's RecyclerView. kind is ResultConsumer's
 * (1-13) and names the page fragment: its items take the songs, its adapter takes its items and is
 * set on its RecyclerView.
 */
public final class ListUpdateRunnable implements Runnable {
    /**
     * Page selector from 1 to 13, with the same numbering as the switch below.
     */
    public final int kind;
    public final Object owner;
    /**
     * Raw list of parsed songs; its elements are not checked here and go straight into the
     * fragment's raw items list.
     */
    public final List list;

    public ListUpdateRunnable(int kind, Object owner, List list) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void run() {
        // Each case casts to its page class and reads the same three fields. The page classes
        // share no type here, so every case repeats the call.
        switch (this.kind) {
            case 1:
                BeatsFragment one = (BeatsFragment) this.owner;
                show(one.items, one.adapter, one.recyclerView);
                return;
            case 2:
                BirthdayFragment two = (BirthdayFragment) this.owner;
                show(two.items, two.adapter, two.recyclerView);
                return;
            case 3:
                BlueFragment three = (BlueFragment) this.owner;
                show(three.items, three.adapter, three.recyclerView);
                return;
            case 4:
                ChildrenFragment children = (ChildrenFragment) this.owner;
                show(children.items, children.adapter, children.recyclerView);
                return;
            case 5:
                DynamicFragment dynamic = (DynamicFragment) this.owner;
                show(dynamic.items, dynamic.adapter, dynamic.recyclerView);
                return;
            case 6:
                EpicFragment epic = (EpicFragment) this.owner;
                show(epic.items, epic.adapter, epic.recyclerView);
                return;
            case 7:
                FestivalFragment festival = (FestivalFragment) this.owner;
                show(festival.items, festival.adapter, festival.recyclerView);
                return;
            case 8:
                GeneralFragment general = (GeneralFragment) this.owner;
                show(general.items, general.adapter, general.recyclerView);
                return;
            case 9:
                HappyFragment happy = (HappyFragment) this.owner;
                show(happy.items, happy.adapter, happy.recyclerView);
                return;
            case 10:
                LoveFragment love = (LoveFragment) this.owner;
                show(love.items, love.adapter, love.recyclerView);
                return;
            case 11:
                SoftFragment soft = (SoftFragment) this.owner;
                show(soft.items, soft.adapter, soft.recyclerView);
                return;
            case 12:
                TravelFragment travel = (TravelFragment) this.owner;
                show(travel.items, travel.adapter, travel.recyclerView);
                return;
            // Kind 13 lands here, and so does any value outside 1 to 12, which is then treated as
            // the vlog page.
            default:
                VlogFragment vlog = (VlogFragment) this.owner;
                show(vlog.items, vlog.adapter, vlog.recyclerView);
                return;
        }
    }

    /**
     * The order matters. items is filled first, so the adapter receives the full list, and
     * setAdapter comes last, so the RecyclerView binds rows against that list. items is not
     * cleared, so earlier entries stay ahead of the new ones.
     */
    private void show(ArrayList items, CatItemAdapter adapter, RecyclerView recyclerView) {
        items.addAll(this.list);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }
}
