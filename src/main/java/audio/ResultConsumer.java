package audio;

import app.handlers.DeferredRunnable;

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

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import app.slideshow.production.MediaExecutors;
import app.slideshow.production.SlideshowSetupTask;

import com.makevideo.imageeditor.IEManager;
import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.dravotor.moviemaker.slideshowmusic.fragementlocal.offline.AudioItem;

import io.reactivex.rxjava3.functions.Consumer;

import tasks.ListUpdateRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * kind picks both the expected target type and the value type; a mismatch throws
 * ClassCastException.
 */
public final class ResultConsumer implements Consumer {
    public final int kind;

    public final Object target;

    public ResultConsumer(Object target,int kind){
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                Cursor cursor = (Cursor) value;
                AudioListFragment fragment14 = (AudioListFragment) this.target;
                String countText = "==" + cursor.getCount();
                Log.e("===", countText);
                // Visibility 0 is VISIBLE and 8 is GONE; the empty view shows only when the query
                // returned no rows.
                if (cursor.getCount() > 0) {
                    fragment14.loadingView.setVisibility(8);
                    fragment14.emptyView.setVisibility(8);
                    // Walking from last to first reverses the datetaken DESC order, so items are
                    // appended oldest first.
                    if (cursor.moveToLast()) {
                        do {
                            String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                            Uri withAppendedPath = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                            String dataPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                            // Minutes wrap at 60 and hours are dropped: 3,725,000 ms (1 h 2 min 5
                            // s) formats as "02:05".
                            String formattedDuration = String.format("%02d:%02d", duration / 60000L % 60L, duration / 1000L % 60L);
                            AudioItem audioItem = new AudioItem();
                            // Search filters on title; artist carries the file path and path holds
                            // the formatted duration text.
                            audioItem.title = displayName;
                            audioItem.artist = dataPath;
                            audioItem.path = formattedDuration;
                            audioItem.duration = 0;
                            // Items are appended, not replaced; onViewCreated clears the list
                            // before each query.
                            fragment14.audioItems.add(audioItem);
                        } while (cursor.moveToPrevious());
                    }
                    // The cursor is closed in both branches once the rows are copied out.
                    cursor.close();
                    // Posted so the list handoff runs on the recycler view's message queue after
                    // this callback.
                    fragment14.recyclerView.post(new DeferredRunnable(fragment14, 3));
                    return;
                } else {
                    Log.e("No Data Found", "No Data Found");
                    fragment14.loadingView.setVisibility(8);
                    fragment14.emptyView.setVisibility(0);
                    cursor.close();
                    return;
                }

            // Kinds 1 to 13 each pair one fragment type with a List and pass the same kind number
            // to ListUpdateRunnable.
            case 1:
                BeatsFragment fragment;
                List list3= (List) value;
                  fragment= (BeatsFragment) this.target;
                 fragment.recyclerView.post(new ListUpdateRunnable(1,fragment,list3));
                return;

            case 2:
                List list = (List) value;
                BirthdayFragment fragment2 = (BirthdayFragment) this.target;
                fragment2.recyclerView.post(new ListUpdateRunnable(2,fragment2,list));
                return;

            case 3:
                List list4 = (List) value;
                BlueFragment fragment3 =(BlueFragment) this.target;
                fragment3.recyclerView.post(new ListUpdateRunnable(3,fragment3,list4));
                return;

            case 4:
                List list2 = (List) value;
                ChildrenFragment fragment4 = (ChildrenFragment) this.target;
                fragment4.recyclerView.post(new ListUpdateRunnable(4,fragment4,list2));
                return;

            case 5:
                List list10 = (List) value;
                DynamicFragment fragment5 = (DynamicFragment) this.target;
                fragment5.recyclerView.post(new ListUpdateRunnable(5,fragment5,list10));
                return;

            case 6:
                List list6 = (List) value;
                EpicFragment fragment6 = (EpicFragment) this.target;
                fragment6.recyclerView.post(new ListUpdateRunnable(6,fragment6,list6));
                return;

            case 7:
                List list7 = (List) value;
                FestivalFragment fragment7 = (FestivalFragment) this.target;
                fragment7.recyclerView.post(new ListUpdateRunnable(7,fragment7,list7));
                return;

            case 8:
                List list8 = (List) value;
                GeneralFragment fragment8 = (GeneralFragment) this.target;
                fragment8.recyclerView.post(new ListUpdateRunnable(8,fragment8,list8));
                return;

            case 9:
                List list9 = (List) value;
                HappyFragment fragment9 = (HappyFragment) this.target;
                fragment9.recyclerView.post(new ListUpdateRunnable(9,fragment9,list9));
                return;

            case 10:
                List list5 = (List) value;
                LoveFragment fragment10 = (LoveFragment) this.target;
                fragment10.recyclerView.post(new ListUpdateRunnable(10,fragment10,list5));
                return;

            case 11:
                List list11 = (List) value;
                SoftFragment fragment11 = (SoftFragment) this.target;
                fragment11.recyclerView.post(new ListUpdateRunnable(11,fragment11,list11));
                return;

            case 12:
                List list12 = (List) value;
                TravelFragment fragment12 = (TravelFragment) this.target;
                fragment12.recyclerView.post(new ListUpdateRunnable(12,fragment12,list12));
                return;

            case 13:
                List list13 = (List) value;
                VlogFragment fragment13 = (VlogFragment) this.target;
                fragment13.recyclerView.post(new ListUpdateRunnable(13,fragment13,list13));
                return;

            // Any other kind expects SlideshowProductionActivity and ignores the value itself.
            default:
                SlideshowProductionActivity activity = (SlideshowProductionActivity) this.target;
                 // Clearing first empties the old list object for anyone still holding it; the
                 // field then gets a fresh copy.
                 activity.clipFiles.clear();
                activity.clipFiles=new ArrayList(MultiAppManager.fileList);

                // The loop bound is the editor's clip count, so fileList must hold at least that
                // many entries.
                for(int i=0;i<IEManager.getInstance().getClipList().size();i++){
                    IEManager.getInstance().setClip(i, (String) MultiAppManager.fileList.get(i));
                }

                // Rewind and redraw before the setup task runs on the shared executor.
                IEManager.getInstance().seek(0L);
                IEManager.getInstance().reloadView();
                SlideshowSetupTask task=new SlideshowSetupTask(activity,1);
                MediaExecutors.executor.execute(task);
                return;
        }
    }
}
