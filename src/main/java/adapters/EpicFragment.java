/*
 * Shows one category as a vertical list with dividers and loads its content in the background.
 * Setup happens in onViewCreated, which then subscribes a CategoryLoadTask on the io scheduler,
 * observes it on the main thread with a ResultConsumer, and routes failures to an ErrorConsumer.
 * onDestroyView cancels any load still pending.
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

public class EpicFragment extends Fragment {
    public RecyclerView recyclerView;
    public CatItemAdapter adapter;
    /**
     * Outlives the view, since the fragment instance is kept while its view is rebuilt, so old
     * entries are cleared before a fresh load.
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
            // Uses clear instead of dispose so the container stays open for the subscription a
            // recreated view will add.
            disposables.clear();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize RecyclerView
        recyclerView = view.findViewById(R.id.recrecle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CatItemAdapter(getActivity(), getChildFragmentManager(), this);
        LineDividerDecoration dividerItemDecoration = new LineDividerDecoration(getActivity());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Load data asynchronously
        if (items.size() != 0) {
            // Clear only if necessary
            items.clear();
        }

        // Arguments here are 5 for the load task and 6 for the result consumer. The callable runs
        // on an io thread, and the consumers run on the main thread.
        Disposable disposable = Observable.fromCallable(new CategoryLoadTask(this, 5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this, 6),
                        new ErrorConsumer(1));

        // Registering the subscription is what lets onDestroyView cancel it.
        disposables.add(disposable);
    }
}
