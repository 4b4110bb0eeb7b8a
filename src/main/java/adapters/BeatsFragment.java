package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.ErrorConsumer;
import audio.ResultConsumer;
import com.dravotor.moviemaker.R;
import decor.CatItemAdapter;
import decor.LineDividerDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Shows the category list parsed by CategoryLoadTask kind 0. Parsing runs on the io scheduler, and
 * the list is delivered on the main thread to ResultConsumer(this,1).
 */
public class BeatsFragment extends Fragment {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public CatItemAdapter adapter;
    public RecyclerView recyclerView;
    public final ArrayList items = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_category_list, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing cancels a load still in flight, so no result arrives after the view is gone, and
        // keeps this never-replaced container open for the load of a recreated view.
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = view.findViewById(R.id.recyclerViews);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new CatItemAdapter(getActivity(), getChildFragmentManager(), this);
        this.recyclerView.addItemDecoration(new LineDividerDecoration(getActivity()));
        // Clearing keeps the list from doubling when the view is recreated on the same instance.
        if (this.items.size() != 0) {
            this.items.clear();
        }
        // Kind 0 must match this class, because CategoryLoadTask casts owner to
        // BeatsFragment for that kind. Load and parse errors go to ErrorConsumer(1).
        this.disposables.add(Observable.fromCallable(new CategoryLoadTask(this,0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(this,1), new ErrorConsumer(1)));
    }
}
