/*
 * Robolectric tests of the photo flow: a picker that lists MediaStore albums and keeps a
 * tap-ordered selection, an arrange screen that reorders, removes and swipes photos, and a
 * preparation step that copies the photos to a cache folder and opens the editor with them. The
 * picker's NEXT fills the static ImageSelectStore.orderedItems, and the arrange screen and checks
 * read that list. Preparation fills the static MultiAppManager.fileList. setUp resets these
 * statics, the "showcase" preference and SlideshowProductionActivity.activityStarted, because they
 * outlive each activity. The arrange helper goes through the picker, so each arrange test starts
 * from the same state a user would reach.
 */
package com.dravotor.moviemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.dravotor.moviemaker.reorder.SlideshowReorderActivity;
import com.dravotor.moviemaker.reorder.object.ImageSelect;
import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.ReorderViewHolder;
import app.reorder.touch.ReorderTouchCallback;
import model.Album;
import store.ImageSelectStore;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {
    /**
     * The only photo in the Park album, checked by path after that album is chosen.
     */
    private File park1;

    @Before
    public void setUp() throws Exception {
        Host.resetClickGuard();
        Host.grantStorage();
        Host.mediaStore();
        // Three photos in two folders, so "All Photos" holds three and the Park album holds one.
        Host.addImage("Beach", "beach1", Host.color(1));
        Host.addImage("Beach", "beach2", Host.color(2));
        park1 = Host.addImage("Park", "park1", Host.color(3));
        // These statics outlive activities, so a previous test's selection or prepared files would
        // leak in without clearing.
        ImageSelectStore.orderedItems.clear();
        MultiAppManager.fileList.clear();
        // The showcase test shows that 1 displays the first-run showcase and NEXT stores 2.
        // Setting 2 keeps it hidden in every other test.
        MultiAppManager.editor.putInt("showcase", 2).commit();
        // Static, so a value set by an earlier test's editor would carry over.
        SlideshowProductionActivity.activityStarted = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Idles first so pending layout is done. The result is null if the position has no
        // laid-out view holder.
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void tap(RecyclerView list, int position) {
        row(list, position).itemView.performClick();
        idle();
    }

    private static String pathOf(Object photo) {
        return ((ImageSelect) photo).path;
    }

    /** The picker with the given photos of album 0 tapped, in that order. */
    private static SlideshowPhotosActivity pick(int... gridPositions) {
        SlideshowPhotosActivity picker = Robolectric.buildActivity(SlideshowPhotosActivity.class).setup().get();
        for (int position : gridPositions) {
            tap(picker.photoGrid, position);
        }
        return picker;
    }

    /** The arrange screen as the picker's NEXT opens it, with the given photos of album 0 chosen. */
    private static ActivityController<SlideshowReorderActivity> arrange(int... gridPositions) {
        SlideshowPhotosActivity picker = pick(gridPositions);
        picker.nextButton.performClick();
        idle();
        // The intent the picker's NEXT recorded is used to build the arrange screen, with its
        // extras intact.
        Intent next = shadowOf(picker).getNextStartedActivity();
        ActivityController<SlideshowReorderActivity> controller = Robolectric.buildActivity(SlideshowReorderActivity.class, next).setup();
        idle();
        return controller;
    }

    private static List<String> storePaths() {
        // A snapshot of the store's paths in its current order.
        List<String> paths = new ArrayList<>();
        for (ImageSelect image : ImageSelectStore.orderedItems) {
            paths.add(image.path);
        }
        return paths;
    }

    @Test
    public void pickerListsAlbumsAndSelectionFollowsTaps() {
        SlideshowPhotosActivity picker = pick();
        List<String> albums = new ArrayList<>();
        for (Object album : picker.albumAdapter.albums) {
            albums.add(((Album) album).name);
        }
        assertEquals(3, albums.size());
        // "All Photos" comes first. The folder albums follow in an order the test does not fix.
        assertEquals("All Photos", albums.get(0));
        assertTrue(albums.containsAll(List.of("Beach", "Park")));
        assertEquals("All Photos", picker.albumTitle.getText().toString());
        assertEquals(3, picker.photoGridAdapter.getItemCount());

        // The toggle opens the album panel; choosing an album fills the grid and hides the panel when its fade ends.
        picker.findViewById(R.id.panel_toggle).performClick();
        idle();
        assertEquals(View.VISIBLE, picker.bottomPanel.getVisibility());
        TextView beachRow = row(picker.albumRecycler, albums.indexOf("Beach")).itemView.findViewById(R.id.album_name);
        assertEquals("Beach", beachRow.getText().toString());
        tap(picker.albumRecycler, albums.indexOf("Park"));
        // One second lets the panel's fade finish, after which it is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, picker.bottomPanel.getVisibility());
        assertEquals("Park", picker.albumTitle.getText().toString());
        assertEquals(1, picker.photoGridAdapter.getItemCount());
        assertEquals(park1.getAbsolutePath(), pathOf(picker.photos.get(0)));

        tap(picker.photoGrid, 0);
        // Tapping the same photo twice adds it twice, so the strip holds two entries.
        tap(picker.photoGrid, 0);
        assertEquals(2, picker.selectedAdapter.getItemCount());
        assertEquals(" 2 Selected Photos ", picker.selectedCountText.getText().toString());
        // Tapping an entry in the selected strip removes it.
        tap(picker.selectedStrip, 1);
        assertEquals(1, picker.selectedAdapter.getItemCount());
        assertEquals(" 1 Selected Photos ", picker.selectedCountText.getText().toString());

        // Back closes an open panel before it leaves.
        picker.findViewById(R.id.panel_toggle).performClick();
        idle();
        // With the panel open, back only closes the panel and the picker stays.
        picker.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, picker.bottomPanel.getVisibility());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void pickerWithoutPhotosCloses() {
        // Removes every image row, so the picker finds no photos.
        RuntimeEnvironment.getApplication().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
        assertTrue(Robolectric.buildActivity(SlideshowPhotosActivity.class).setup().get().isFinishing());
    }

    @Test
    public void nextNeedsTwoPhotosThenHandsTheSelectionOnInOrder() {
        SlideshowPhotosActivity picker = pick();
        picker.nextButton.performClick();
        idle();
        // With none chosen and with one chosen, NEXT shows a different toast each time and starts
        // nothing.
        assertEquals("Please select images to create Slideshow !", ShadowToast.getTextOfLatestToast());
        tap(picker.photoGrid, 2);
        picker.nextButton.performClick();
        idle();
        assertEquals("Please choose at least 2 images !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        tap(picker.photoGrid, 0);
        picker.nextButton.performClick();
        idle();
        // The arrange screen is started for a result.
        Intent next = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(SlideshowReorderActivity.class.getName(), next.getComponent().getClassName());
        // The store holds the selection in tap order: grid item 2 first, then grid item 0.
        assertEquals(List.of(pathOf(picker.photos.get(2)), pathOf(picker.photos.get(0))), storePaths());

        // The arrange screen's RESULT_OK goes back to the picker's caller.
        shadowOf(picker).receiveResult(next, Activity.RESULT_OK, new Intent());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    private static MotionEvent touch(int action, float[] at) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no modifier state.
        return MotionEvent.obtain(now, now, action, at[0], at[1], 0);
    }

    private static float[] centre(RecyclerView list, int position) {
        View item = row(list, position).itemView;
        // Midpoint of the row's bounds, in the list's own coordinates.
        return new float[] {(item.getLeft() + item.getRight()) / 2f, (item.getTop() + item.getBottom()) / 2f};
    }

    /** A long-press drag of one grid row onto another, as a finger does it. */
    private static void drag(RecyclerView list, int from, int to) {
        float[] start = centre(list, from);
        float[] end = centre(list, to);
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, start));
        // Holding for a second past the down event makes it a long press, which starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The drop target is taken once the dragged row has passed its far edge: go a quarter further.
        for (int step = 1; step <= 5; step++) {
            // step/4 for steps 1 to 5 reaches 5/4 of the way. From x 100 to x 300 the moves go to
            // 150, 200, 250, 300 and then 350.
            float[] at = {start[0] + (end[0] - start[0]) * step / 4, start[1] + (end[1] - start[1]) * step / 4};
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, at));
            // A bounded number of tasks, not idle(): at the list's edge the drag's auto-scroll posts itself again.
            for (int task = 0; task < 30; task++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The finger lifts at the target, and the next second lets the drop animation settle.
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, end));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String label(RecyclerView list, int position) {
        return ((ReorderViewHolder) row(list, position)).positionText.getText().toString();
    }

    @Test
    public void draggedOrderIsWhatTheEditorReceives() throws Exception {
        SlideshowReorderActivity screen = arrange(0, 1, 2).get();
        List<String> chosen = storePaths();
        assertEquals("(3)", screen.countText.getText().toString());

        // Dragging the first row onto the third turns [a, b, c] into [b, c, a].
        drag(screen.recyclerView, 0, 2);
        List<String> arranged = List.of(chosen.get(1), chosen.get(2), chosen.get(0));
        assertEquals(arranged, storePaths());
        // The adapter and the store must hold the same order after the drop.
        assertEquals(ImageSelectStore.orderedItems, screen.adapter.items);
        for (int i = 0; i < 3; i++) {
            // Labels are 1-based, while each item's stored position is 0-based.
            assertEquals(String.valueOf(i + 1), label(screen.recyclerView, i));
            assertEquals(i, ImageSelectStore.orderedItems.get(i).position);
        }

        screen.findViewById(R.id.c).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Preparing files. Please wait...", ((TextView) progress.findViewById(2131362603)).getText().toString());
        // Preparation runs off the main thread; the wait lasts until the editor has been started.
        Host.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertFalse(progress.isShowing());
        assertEquals(100, screen.progressBar.getProgress());
        Intent editor = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SlideshowProductionActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<String> files = editor.getStringArrayListExtra("image_path");
        // The paths handed to the editor equal the static file list the preparation built.
        assertEquals(MultiAppManager.fileList, files);
        assertEquals(3, files.size());
        for (int i = 0; i < 3; i++) {
            File file = new File(files.get(i));
            // Each copy lives in the screen's cache folder and matches the source photo at the
            // same arranged position.
            assertEquals(screen.cacheDirPath, file.getParent());
            assertArrayEquals(Files.readAllBytes(new File(arranged.get(i)).toPath()), Files.readAllBytes(file.toPath()));
        }

        // The editor opens with them, and the prepared photos stay in the temp folder.
        ActivityController<SlideshowProductionActivity> opened = Robolectric.buildActivity(SlideshowProductionActivity.class, editor).setup();
        idle();
        assertEquals(files, SlideshowProductionActivity.imagePaths);
        // The prepared copies are still on disk after the editor opens.
        assertTrue(new File(files.get(2)).isFile());
        opened.pause().stop().destroy();
    }

    @Test
    public void aPhotoGoneSincePickingIsLeftOutOfThePreparedFiles() throws Exception {
        SlideshowReorderActivity screen = arrange(0, 1, 2).get();
        List<String> chosen = storePaths();
        byte[] first = Files.readAllBytes(new File(chosen.get(0)).toPath());
        byte[] last = Files.readAllBytes(new File(chosen.get(2)).toPath());
        // The middle photo's file is deleted after it was picked.
        assertTrue(new File(chosen.get(1)).delete());

        screen.findViewById(R.id.c).performClick();
        Host.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ArrayList<String> files = shadowOf(screen).getNextStartedActivity().getStringArrayListExtra("image_path");
        // The missing photo is skipped, and the other two keep their order.
        assertEquals(2, files.size());
        assertArrayEquals(first, Files.readAllBytes(new File(files.get(0)).toPath()));
        assertArrayEquals(last, Files.readAllBytes(new File(files.get(1)).toPath()));
    }

    @Test
    public void removeConfirmsUpdatesTheGridAndUnderTwoCannotBePrepared() {
        SlideshowReorderActivity screen = arrange(0, 1).get();
        // The second photo is the one left after the first is removed.
        String kept = storePaths().get(1);

        ((ReorderViewHolder) row(screen.recyclerView, 0)).thumbnail.performClick();
        idle();
        assertEquals("Long press to change position", ShadowToast.getTextOfLatestToast());

        ((ReorderViewHolder) row(screen.recyclerView, 0)).removeButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this Photo?", shadowOf(confirm).getMessage().toString());
        // Confirming removes the photo from the store and the grid, and the rest are renumbered
        // from 1.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(confirm.isShowing());
        assertEquals(List.of(kept), storePaths());
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("1", label(screen.recyclerView, 0));
        assertEquals("(1)", screen.countText.getText().toString());

        // One photo left: the create button only tells so, and its Ok clears the choice and goes back.
        screen.findViewById(R.id.c).performClick();
        idle();
        // The snackbar is found by type inside the content view.
        Snackbar.SnackbarLayout bar = find(screen.findViewById(android.R.id.content), Snackbar.SnackbarLayout.class);
        assertNotNull(bar);
        assertEquals("Select at Least 2 images !",
                ((TextView) bar.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The snackbar's action clears the store and finishes the screen.
        bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertTrue(ImageSelectStore.orderedItems.isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSwipedRowLeavesTheArrangedOrder() {
        SlideshowReorderActivity screen = arrange(0, 1, 2).get();
        List<String> chosen = storePaths();
        // The callback's onSwiped is called directly on a new callback over the screen's adapter,
        // with no gesture. The rows after the swiped one are renumbered, so the old third item now
        // has position 1.
        new ReorderTouchCallback(screen.adapter).onSwiped(row(screen.recyclerView, 1), ItemTouchHelper.START);
        assertEquals(List.of(chosen.get(0), chosen.get(2)), storePaths());
        assertEquals(ImageSelectStore.orderedItems, screen.adapter.items);
        assertEquals(1, ImageSelectStore.orderedItems.get(1).position);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that counts the view itself; returns the first view of the type, or
        // null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstRunShowcaseHidesOnNextAndIsNotShownAgain() {
        // 1 makes the arrange screen show its first-run showcase.
        MultiAppManager.editor.putInt("showcase", 1).commit();
        SlideshowReorderActivity screen = arrange(0, 1).get();
        View showcase = screen.findViewById(R.id.showcase_layout);
        assertEquals(View.VISIBLE, showcase.getVisibility());
        screen.findViewById(R.id.next_button).performClick();
        assertEquals(View.GONE, showcase.getVisibility());
        // NEXT stores 2, so a later arrange screen has no showcase_layout view at all.
        assertEquals(2, MultiAppManager.mSharedPref.getInt("showcase", 1));
        assertNull(arrange(0, 1).get().findViewById(R.id.showcase_layout));
    }

    @Test
    public void leavingWhilePreparingOpensNoEditor() throws Exception {
        SlideshowReorderActivity screen = arrange(0, 1, 2).get();
        screen.findViewById(R.id.c).performClick();
        // Back is pressed while preparation is still running.
        screen.findViewById(R.id.editTextBack).performClick();
        assertTrue(screen.isFinishing());
        // Preparation runs on another thread, so the test waits 1.5 s of real time. Each pass
        // moves the looper clock 50 ms and sleeps 20 ms, so both the background work and anything
        // it posts get a chance to run.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A screen that was left must not start the editor when its preparation ends.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pickerAndArrangeLoadTheirBannersWhenAdsAreAllowedAfterTheFirstLayout() {
        // Consent is refused before either screen opens, so neither loads a banner at its first
        // layout.
        Host.Consent.allowed = false;
        SlideshowPhotosActivity picker = pick();
        SlideshowReorderActivity screen = arrange(0, 1).get();
        assertNull(picker.adView);
        assertNull(screen.adView);
        // Once ads are allowed after layout, each screen creates its ad view.
        Host.allowAds(picker.adLoader, picker.adContainer);
        Host.allowAds(screen.helper, screen.bannerContainer);
        assertNotNull(picker.adView);
        assertNotNull(screen.adView);
    }
}
