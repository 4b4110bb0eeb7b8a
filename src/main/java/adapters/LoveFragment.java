/*
 * Builds a vertical, divided list for one category and fills it from a background load.
 * onViewCreated creates the list, then runs a CategoryLoadTask on the io scheduler, with the
 * result handed to a ResultConsumer on the main thread and errors to an ErrorConsumer. The
 * subscription sits in disposables, which onDestroyView clears.
 */
package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class LoveFragment extends Fragment {
    public RecyclerView recyclerView;
    public CatItemAdapter adapter;
    /**
     * Held by the fragment, not the view, so entries from an earlier view remain until the
     * clearing in onViewCreated.
     */
    public final ArrayList items = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rec_light, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (disposables != null && !disposables.isDisposed()) {
            // clear() stops a load still running but, unlike dispose(), lets this container accept
            // the subscription of a recreated view.
            disposables.clear();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize RecyclerView
        recyclerView = view.findViewById(R.id.recrecle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built from the host activity, this fragment's child fragment manager and
        // the fragment itself.
        adapter = new CatItemAdapter(getActivity(), getChildFragmentManager(), this);
        LineDividerDecoration dividerItemDecoration = new LineDividerDecoration(getActivity());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Load data asynchronously
        if (items.size() != 0) {
            // Clear only if necessary
            items.clear();
        }

        // Use RxJava to load data
        Disposable disposable = Observable.fromCallable(new CategoryLoadTask(this, 9))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this, 10),
                        new ErrorConsumer(1));

        // The chain above gives 9 to its CategoryLoadTask and 10 to its ResultConsumer and runs
        // off the main thread; storing it here ties its cancellation to onDestroyView.
        disposables.add(disposable);
    }
}
