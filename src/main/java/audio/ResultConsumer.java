/*
 * Success callback for Rx subscriptions that branches on kind, which fixes both the value's type
 * and the target's type, so a mismatch fails at the casts. Kind 0 reads a MediaStore cursor into
 * AudioListFragment's items and switches between its loading, empty and list views. Kinds 1
 * through 13 each hand a song list to one category fragment by posting a ListUpdateRunnable to its
 * RecyclerView. Every other kind treats the target as SlideshowProductionActivity, reloads its
 * clip files from MultiAppManager.fileList into IEManager and starts a SlideshowSetupTask.
 */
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
import android.view.View;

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

public final class ResultConsumer implements Consumer {
    /**
     * Selects the branch in accept; the same number is passed on to ListUpdateRunnable for kinds 1
     * to 13.
     */
    public final int kind;

    /**
     * The fragment or activity the result is applied to, stored as Object and cast per kind.
     */
    public final Object target;

    public ResultConsumer(Object target,int kind){
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                // The cursor is owned here and is closed in both branches after its rows are
                // copied out.
                Cursor cursor = (Cursor) value;
                AudioListFragment audioList = (AudioListFragment) this.target;
                Log.e("===", "==" + cursor.getCount());
                // The empty view shows only when the query returned no rows.
                if (cursor.getCount() > 0) {
                    audioList.loadingView.setVisibility(View.GONE);
                    audioList.emptyView.setVisibility(View.GONE);
                    // Walking from the last row back to the first reverses the query's datetaken
                    // DESC order in audioItems.
                    if (cursor.moveToLast()) {
                        do {
                            String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                            Uri withAppendedPath = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                            String dataPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                            // Minutes and seconds are each wrapped at 60: 125000 ms gives 02:05,
                            // and 3725000 ms (1 h 2 min 5 s) also gives 02:05 because hours are
                            // not shown.
                            String formattedDuration = String.format("%02d:%02d", duration / 60000L % 60L, duration / 1000L % 60L);
                            AudioItem audioItem = new AudioItem();
                            audioItem.title = displayName;
                            // artist receives the file path and path receives the mm:ss text, with
                            // duration left at 0; search matches on title alone.
                            audioItem.artist = dataPath;
                            audioItem.path = formattedDuration;
                            audioItem.duration = 0;
                            audioList.audioItems.add(audioItem);
                        } while (cursor.moveToPrevious());
                    }
                    cursor.close();
                    // Posting defers the DeferredRunnable of kind 3 to a later main-thread
                    // message, after every row is already in audioItems.
                    audioList.recyclerView.post(new DeferredRunnable(audioList, 3));
                    return;
                } else {
                    Log.e("No Data Found", "No Data Found");
                    audioList.loadingView.setVisibility(View.GONE);
                    audioList.emptyView.setVisibility(View.VISIBLE);
                    cursor.close();
                    return;
                }

            // Kinds 1 to 13 repeat one pattern: cast the value to a List and the target to that
            // kind's fragment, then post a ListUpdateRunnable carrying the same kind, fragment and
            // list onto the fragment's RecyclerView so it runs on the UI thread.
            case 1:
                List beatsSongs = (List) value;
                BeatsFragment beats = (BeatsFragment) this.target;
                beats.recyclerView.post(new ListUpdateRunnable(1,beats,beatsSongs));
                return;

            case 2:
                List birthdaySongs = (List) value;
                BirthdayFragment birthday = (BirthdayFragment) this.target;
                birthday.recyclerView.post(new ListUpdateRunnable(2,birthday,birthdaySongs));
                return;

            case 3:
                List blueSongs = (List) value;
                BlueFragment blue =(BlueFragment) this.target;
                blue.recyclerView.post(new ListUpdateRunnable(3,blue,blueSongs));
                return;

            case 4:
                List childrenSongs = (List) value;
                ChildrenFragment children = (ChildrenFragment) this.target;
                children.recyclerView.post(new ListUpdateRunnable(4,children,childrenSongs));
                return;

            case 5:
                List dynamicSongs = (List) value;
                DynamicFragment dynamic = (DynamicFragment) this.target;
                dynamic.recyclerView.post(new ListUpdateRunnable(5,dynamic,dynamicSongs));
                return;

            case 6:
                List epicSongs = (List) value;
                EpicFragment epic = (EpicFragment) this.target;
                epic.recyclerView.post(new ListUpdateRunnable(6,epic,epicSongs));
                return;

            case 7:
                List festivalSongs = (List) value;
                FestivalFragment festival = (FestivalFragment) this.target;
                festival.recyclerView.post(new ListUpdateRunnable(7,festival,festivalSongs));
                return;

            case 8:
                List generalSongs = (List) value;
                GeneralFragment general = (GeneralFragment) this.target;
                general.recyclerView.post(new ListUpdateRunnable(8,general,generalSongs));
                return;

            case 9:
                List happySongs = (List) value;
                HappyFragment happy = (HappyFragment) this.target;
                happy.recyclerView.post(new ListUpdateRunnable(9,happy,happySongs));
                return;

            case 10:
                List loveSongs = (List) value;
                LoveFragment love = (LoveFragment) this.target;
                love.recyclerView.post(new ListUpdateRunnable(10,love,loveSongs));
                return;

            case 11:
                List softSongs = (List) value;
                SoftFragment soft = (SoftFragment) this.target;
                soft.recyclerView.post(new ListUpdateRunnable(11,soft,softSongs));
                return;

            case 12:
                List travelSongs = (List) value;
                TravelFragment travel = (TravelFragment) this.target;
                travel.recyclerView.post(new ListUpdateRunnable(12,travel,travelSongs));
                return;

            case 13:
                List vlogSongs = (List) value;
                VlogFragment vlog = (VlogFragment) this.target;
                vlog.recyclerView.post(new ListUpdateRunnable(13,vlog,vlogSongs));
                return;

            // Reached for any kind outside 0 to 13.
            default:
                SlideshowProductionActivity activity = (SlideshowProductionActivity) this.target;
                 // Clearing empties the old list object in place, so other holders of it see it
                 // empty, before a fresh copy of MultiAppManager.fileList replaces the field.
                 activity.clipFiles.clear();
                activity.clipFiles=new ArrayList(MultiAppManager.fileList);

                // Each index i is read from both IEManager's clip list and fileList, so fileList
                // must have at least as many entries as the clip list.
                for(int i=0;i<IEManager.getInstance().getClipList().size();i++){
                    IEManager.getInstance().setClip(i, (String) MultiAppManager.fileList.get(i));
                }

                // Rewinds to position 0 before reloading the editor view, then runs
                // SlideshowSetupTask kind 1 on MediaExecutors.executor instead of this callback's
                // thread.
                IEManager.getInstance().seek(0L);
                IEManager.getInstance().reloadView();
                SlideshowSetupTask task=new SlideshowSetupTask(activity,1);
                MediaExecutors.executor.execute(task);
                return;
        }
    }
}
