/*
 * Filters the fragment's loaded audio on every change of the query text and swaps the filtered
 * copy into the adapter, leaving audioItems itself untouched.
 */
package audio;

import androidx.appcompat.widget.SearchView;

import com.dravotor.moviemaker.slideshowmusic.fragementlocal.offline.AudioItem;

import audiolist.AudioListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final AudioListFragment fragment;

    public SearchQueryListener(AudioListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        ArrayList<AudioItem> filteredList = new ArrayList<>();
        Iterator<AudioItem> it = this.fragment.audioItems.iterator();
        while (it.hasNext()) {
            AudioItem next = it.next();
            // Matching is case-insensitive using the default locale; for example, the query "Rain"
            // keeps an item titled "rainy_day.mp3".
            if (next.title.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(next);
            }
        }
        AudioListAdapter audioListAdapter = this.fragment.adapter;
        audioListAdapter.items = filteredList;
        audioListAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on each change.
        return false;
    }
}
