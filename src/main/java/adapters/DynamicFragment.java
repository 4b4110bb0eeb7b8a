/*
 * Fills a divided vertical list for a single category. Once the view exists, a CategoryLoadTask
 * runs on an IO thread, its result reaches a ResultConsumer on the main thread, and any failure
 * goes to an ErrorConsumer. The subscription is held in disposables so onDestroyView can cancel
 * it.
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

public class DynamicFragment extends Fragment {
    public RecyclerView recyclerView;
    public CatItemAdapter adapter;
    /**
     * A field of the fragment, not of the view: when the pager destroys and later recreates this
     * page's view, leftovers remain here, hence the clearing before each load.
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
        // Clearing rather than disposing lets the same container accept the subscription made by a
        // later onViewCreated on this instance.
        if (disposables != null && !disposables.isDisposed()) {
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

        // This fragment passes 4 to its load task and 5 to its result consumer, while the error
        // consumer gets 1. The work runs on the io scheduler and the result is observed on the
        // main thread.
        Disposable disposable = Observable.fromCallable(new CategoryLoadTask(this, 4))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this, 5),
                        new ErrorConsumer(1));

        disposables.add(disposable);
    }
   }
