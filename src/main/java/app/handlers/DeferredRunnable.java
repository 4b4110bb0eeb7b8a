/*
 * Bundles several unrelated deferred actions into one Runnable. The mode chooses the action, and
 * the untyped target must match that mode's cast. Instances are built with a target and a mode and
 * run later. For example, PlayerTouchListener posts mode 0 on the main looper 2000 ms after
 * playback resumes, to hide the StatusPlayer overlay. Other modes re-lay out views, refresh a
 * carousel, detach an observer, dispose subscriptions, rebind the audio list, dispatch process
 * pause and stop, advance a side sheet settle and sync text field end icons.
 */
package app.handlers;

import audiolist.AudioListAdapter;

import android.view.View;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.callbacks.MultiModeCallback;

import audio.AudioListFragment;

import binding.ObserverBinding;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;
import com.dravotor.moviemaker.mymovie.StatusPlayer;

import data.ObservableData;

import endicon.DropdownEndIcon;
import endicon.TextEndIcon;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import settle.SettleTracker;

public final class DeferredRunnable implements Runnable {

    /**
     * Values 0 to 12 have their own branch. Any other value disposes the target as a Disposable.
     */
    public final int mode;
    public final Object target;

    public DeferredRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((StatusPlayer) this.target).overlay.setVisibility(View.GONE);
                return;
            case 1:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 2:
                ObserverBinding observerBinding = (ObserverBinding) this.target;
                // A new MultiModeCallback in mode 6, wrapping the same binding, is what gets
                // passed to removeObserver on the binding's source.
                MultiModeCallback callback = new MultiModeCallback(observerBinding, 6);
                ((ObservableData) observerBinding.source).removeObserver(callback);
                return;
            case 3:
                AudioListFragment audioListFragment = (AudioListFragment) this.target;
                AudioListAdapter audioListAdapter = audioListFragment.adapter;
                // The adapter's list is swapped for the fragment's current audioItems and the
                // adapter is notified. It is then set on the RecyclerView again and notified a
                // second time, so the list is rebound from the new items.
                audioListAdapter.items = audioListFragment.audioItems;
                audioListAdapter.notifyDataSetChanged();
                audioListFragment.recyclerView.setAdapter(audioListFragment.adapter);
                audioListFragment.adapter.notifyDataSetChanged();
                return;
            case 4:
                ((Carousel) this.target).refresh();
                return;
            case 5:
                ProcessLifecycleOwner.dispatchPauseAndStop((ProcessLifecycleOwner) this.target);
                return;
            case 6:
                ((MainThreadDisposable) this.target).dispose();
                return;
            case 7:
                ((com.google.android.material.timepicker.e_2) this.target).a();
                return;
            case 8:
                FirebaseInstallations.d((FirebaseInstallations) this.target);
                return;
            case 9:
                SettleTracker tracker = (SettleTracker) this.target;
                // The posted flag is cleared at the start of each run, before settling is advanced
                // or finished.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.viewDragHelper;
                // Settling continues while the drag helper still moves. Once it stops, the state
                // is applied only when state is 2. Otherwise nothing happens.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    tracker.continueSettling(tracker.targetState);
                    return;
                } else if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.setStateInternal(tracker.targetState);
                    return;
                } else {
                    return;
                }
            case 10:
                ((TextEndIcon) this.target).updateIcon(true);
                return;
            case 11:
                DropdownEndIcon dropdownIcon = (DropdownEndIcon) this.target;
                // The live popup state is copied into both the checked icon and popupDirty, so the
                // icon matches whether the dropdown is actually open.
                boolean isPopupShowing = dropdownIcon.textView.isPopupShowing();
                dropdownIcon.setIconChecked(isPopupShowing);
                dropdownIcon.popupDirty = isPopupShowing;
                return;
            case 12:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            // Any mode outside 0 to 12 arrives here, so the target must implement Disposable.
            default:
                ((Disposable) this.target).dispose();
                return;
        }
    }
}
