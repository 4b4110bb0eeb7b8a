/*
 * Lists device audio files read from MediaStore, with a search box that filters them. Creating the
 * view prepares the search field, list and loading and empty views, then runs AudioQueryCallable
 * on an IO thread. ResultConsumer kind 0 fills audioItems from the cursor on the main thread, and
 * ErrorConsumer kind 0 logs failures. SearchQueryListener builds filtered copies of audioItems for
 * the adapter. The subscription lives in disposables and is cleared when the view is destroyed.
 */
package audio;

import decor.LineDividerDecoration;

import audiolist.AudioListAdapter;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.slideshowmusic.fragementlocal.offline.AudioItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class AudioListFragment extends Fragment {
    /**
     * The full result set, appended to by ResultConsumer kind 0; the search listener only reads it
     * to build filtered lists and never changes it.
     */
    public final ArrayList<AudioItem> audioItems=new ArrayList<>();
    /**
     * Holds the media query subscription so onDestroyView can cancel it.
     */
    public final CompositeDisposable disposables=new CompositeDisposable();
    public RecyclerView recyclerView;
    public AudioListAdapter adapter;
    public SearchView searchView;
    public LinearLayout emptyView;
    public LinearLayout loadingView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_audio_list, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the pending query but keeps the container usable, unlike dispose(), so
        // a later onViewCreated can add a new subscription; a result arriving after the view is
        // gone would otherwise touch destroyed views.
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.clear();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.searchView = view.findViewById(R.id.resultView);
        // The SearchView's inner text field, reached through its AppCompat id so that typed and
        // hint text can be recolored.
        EditText searchTextView = this.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.Slideshow_Music_Platinum));
        this.searchView.setQueryHint("Search Audio");
        searchTextView.setHintTextColor(ContextCompat.getColor(view.getContext(), R.color.Slideshow_Music_Platinum));
        this.recyclerView = view.findViewById(R.id.et_feed);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AudioListAdapter audioListAdapter = new AudioListAdapter();
        // Starts empty; rows appear only after the query result is delivered.
        audioListAdapter.items=new ArrayList();
        audioListAdapter.activity=getActivity();

        this.adapter = audioListAdapter;
        this.recyclerView.addItemDecoration(new LineDividerDecoration(getActivity()));
        this.emptyView = view.findViewById(R.id.view_error);
        this.loadingView = view.findViewById(R.id.view_loading);
        // The list belongs to the fragment instance and survives view recreation, so it is emptied
        // before the new query appends to it; without this, returning to the fragment would
        // duplicate every row.
        if (this.audioItems.size() != 0) {
            this.audioItems.clear();
        }
        // ResultConsumer hides the loading view once rows or an empty result arrive.
        this.loadingView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);

        // On API 29 and later MediaStore exposes relative_path; older versions filter on the
        // absolute _data path.
        String pathColumn = Build.VERSION.SDK_INT >= 29 ? "relative_path" : "_data";

        // Wrapping the name in % makes the NOT LIKE pattern match it anywhere in the path, so
        // audio whose path contains that directory name is excluded.
        String[] selectionArgs= new String[]{"%" + getResources().getString(R.string.primary_directory_name) + "%"};
        Log.e("MEDIA_RELATIVE_PATH", "" + selectionArgs);

        // The query runs on an IO thread and the cursor is delivered on the main thread.
        Disposable disposable = Observable.fromCallable(new AudioQueryCallable(this, new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added", "album", "album_id"}, pathColumn, selectionArgs)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(this,0), new ErrorConsumer(0));

        this.disposables.add(disposable);
        // Set last, so text typed before the results arrive filters an empty list.
        this.searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }
}
