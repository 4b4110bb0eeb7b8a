/*
 * Turns a numeric kind and an owner object into one background job. Kinds 0 to 12 read a bundled
 * JSON resource into a list of CatItem records. Kinds 13 to 15 hand off to the owner's Firebase
 * object, and every other kind renders slideshow frames to JPEG files. The category fragments wrap
 * it as Observable.fromCallable(new CategoryLoadTask(this, kind)) on Schedulers.io(), so call()
 * runs on a worker thread, and its result or exception reaches their ResultConsumer or
 * ErrorConsumer on the main thread. The frame path reads the static
 * SlideshowProductionActivity.imagePaths and appends to the static MultiAppManager.fileList.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.dravotor.moviemaker.slideshowmusic.fragementonline.categories.CatItem;

import imaging.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state beyond its two final fields, so each instance describes one job. Calling call()
 * twice repeats the whole job: the resource is read again, or every frame is rendered and written
 * again and its path appended to fileList again.
 */
public final class CategoryLoadTask implements Callable {

    /**
     * Selects the branch in call(). 0 to 12 pick one category resource, 13 to 15 pick a Firebase
     * delegate, and any other value, negatives included, runs the frame renderer.
     */
    public final int kind;
    /**
     * Typed Object because its required type depends on kind. It is a category fragment for 0 to
     * 12, a FirebaseInstallations, RemoteConfigComponent or ConfigStorageClient for 13 to 15, and
     * a SlideshowProductionActivity otherwise. Each branch casts it without a check.
     */
    public final Object owner;

    /**
     * Stores both values without checking that they agree. A wrong owner type for the kind, or a
     * null owner, shows up only when call() runs. Under Observable.fromCallable that exception
     * goes to the subscriber's error consumer, not to the code that built the task.
     */
    public CategoryLoadTask(Object owner,int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Runs on whichever thread subscribes. With the fragments' Schedulers.io() that means resource
     * reading, JSON parsing and bitmap work stay off the main thread, and getActivity() is called
     * from the worker thread too. The declared exceptions cover the category branches, while
     * unchecked ones such as ClassCastException or NullPointerException also escape.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        // Assigned and returned only by the default branch. Every numbered case returns its own
        // value directly.
        Object result;
        switch (this.kind) {
            // Kind 0 pairs BeatsFragment with R.raw.beats. The same steps repeat in kinds 1 to 12
            // with only the fragment class and raw resource changed. Adding a category therefore
            // takes a new case, a matching raw resource, and a fragment that passes the same
            // number.
            case 0:
                // The cast sits outside the try, so an owner of the wrong type escapes as
                // ClassCastException, not as IOException.
                Context beatsContext = ((BeatsFragment) this.owner).getActivity();
                JSONObject beatsJson = null;
                // Everything that can fail while opening, reading and parsing is caught. That
                // includes a detached fragment whose getActivity() is null, which throws
                // NullPointerException at getResources().
                try {
                    InputStream stream = beatsContext.getResources().openRawResource(R.raw.beats);
                    // The whole resource is read in a single read call into a buffer sized from
                    // available(), then turned into text as UTF-8.
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    beatsJson = new JSONObject(text);
                } catch (Exception ex) {
                    // Wrapping keeps the original exception as the cause, so malformed JSON
                    // reaches the error consumer as an IOException whose cause is the
                    // JSONException.
                    throw new IOException(ex);
                }

                // From here JSONException is not wrapped. A missing "categories" key, or an array
                // element that is not an object, escapes as JSONException. An empty array gives an
                // empty list, which is still returned as a success.
                JSONArray beatsEntries = beatsJson.getJSONArray("categories");
                ArrayList beatsSongs = new ArrayList();

                for(int i = 0; i < beatsEntries.length(); ++i) {
                    JSONObject jsonObject = beatsEntries.getJSONObject(i);
                    // getString throws when a key is absent, so a single entry lacking any of the
                    // five keys fails the whole load and no partial list is returned. Android's
                    // org.json coerces non-string values, so "size": 3.5 arrives as the string
                    // "3.5".
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    beatsSongs.add(catItem);
                }
                // This untyped ArrayList of CatItem is the value that the fragment's
                // ResultConsumer receives on the main thread.
                return beatsSongs;
            // Kind 1 pairs BirthdayFragment with R.raw.birthday and follows the same steps as kind
            // 0.
            case 1:
                Context birthdayContext = ((BirthdayFragment) this.owner).getActivity();
                JSONObject birthdayJson = null;
                try {
                    InputStream stream = birthdayContext.getResources().openRawResource(R.raw.birthday);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    birthdayJson = new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray birthdayEntries = birthdayJson.getJSONArray("categories");
                ArrayList birthdaySongs = new ArrayList();

                for(int i = 0; i < birthdayEntries.length(); ++i) {
                    JSONObject jsonObject = birthdayEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    birthdaySongs.add(catItem);
                }
                return birthdaySongs;
            // Kind 2 pairs BlueFragment with R.raw.blue and follows the same steps as kind 0.
            case 2:
                Context blueContext = ((BlueFragment) this.owner).getActivity();
                JSONObject blueJson = null;
                try {
                    InputStream stream = blueContext.getResources().openRawResource(R.raw.blue);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    blueJson = new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray blueEntries = blueJson.getJSONArray("categories");
                ArrayList blueSongs = new ArrayList();

                for(int i = 0; i < blueEntries.length(); ++i) {
                    JSONObject jsonObject = blueEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    blueSongs.add(catItem);
                }
                return blueSongs;
            // Kind 3 pairs ChildrenFragment with R.raw.children. The owner must be that class, or
            // the cast throws before the resource is opened.
            case 3:
                Context childrenContext = ((ChildrenFragment) this.owner).getActivity();
                JSONObject childrenJson = null;
                try {
                    InputStream stream = childrenContext.getResources().openRawResource(R.raw.children);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    childrenJson = new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray childrenEntries = childrenJson.getJSONArray("categories");
                ArrayList childrenSongs = new ArrayList();

                for(int i = 0; i < childrenEntries.length(); ++i) {
                    JSONObject jsonObject = childrenEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    childrenSongs.add(catItem);
                }
                return childrenSongs;
            // Kind 4 pairs DynamicFragment with R.raw.dynamic and follows the same steps as kind
            // 0.
            case 4:
                Context dynamicContext = ((DynamicFragment) this.owner).getActivity();
                JSONObject dynamicJson = null;
                try {
                    InputStream stream = dynamicContext.getResources().openRawResource(R.raw.dynamic);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    dynamicJson = new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray dynamicEntries = dynamicJson.getJSONArray("categories");
                ArrayList dynamicSongs = new ArrayList();

                for(int i = 0; i < dynamicEntries.length(); ++i) {
                    JSONObject jsonObject = dynamicEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    dynamicSongs.add(catItem);
                }
                return dynamicSongs;
            // Kind 5 pairs EpicFragment with R.raw.epic and follows the same steps as kind 0.
            case 5:
                Context epicContext = ((EpicFragment) this.owner).getActivity();
                JSONObject epicJson = null;
                try {
                    InputStream stream = epicContext.getResources().openRawResource(R.raw.epic);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    epicJson = new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray epicEntries = epicJson.getJSONArray("categories");
                ArrayList epicSongs = new ArrayList();

                for(int i = 0; i < epicEntries.length(); ++i) {
                    JSONObject jsonObject = epicEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    epicSongs.add(catItem);
                }
                return epicSongs;
            // Kind 6 pairs FestivalFragment with R.raw.festival and follows the same steps as kind
            // 0.
            case 6:
                Context festivalContext = ((FestivalFragment) this.owner).getActivity();
                JSONObject festivalJson = null;
                try {
                    InputStream stream = festivalContext.getResources().openRawResource(R.raw.festival);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    festivalJson = new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray festivalEntries = festivalJson.getJSONArray("categories");
                ArrayList festivalSongs = new ArrayList();

                for(int i = 0; i < festivalEntries.length(); ++i) {
                    JSONObject jsonObject = festivalEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    festivalSongs.add(catItem);
                }
                return festivalSongs;
            // Kind 7 pairs GeneralFragment with R.raw.general and follows the same steps as kind
            // 0.
            case 7:
                Context generalContext = ((GeneralFragment) this.owner).getActivity();
                JSONObject generalJson = null;
                try {
                    InputStream stream = generalContext.getResources().openRawResource(R.raw.general);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    generalJson = new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray generalEntries = generalJson.getJSONArray("categories");
                ArrayList generalSongs = new ArrayList();

                for(int i = 0; i < generalEntries.length(); ++i) {
                    JSONObject jsonObject = generalEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    generalSongs.add(catItem);
                }
                return generalSongs;
            // Kind 8 pairs HappyFragment with R.raw.happy and follows the same steps as kind 0.
            case 8:
                Context happyContext = ((HappyFragment) this.owner).getActivity();
                JSONObject happyJson= null;
                try {
                    InputStream stream = happyContext.getResources().openRawResource(R.raw.happy);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    happyJson= new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray happyEntries = happyJson.getJSONArray("categories");
                ArrayList happySongs = new ArrayList();

                for(int i = 0; i < happyEntries.length(); ++i) {
                    JSONObject jsonObject = happyEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    happySongs.add(catItem);
                }
                return happySongs;
            // Kind 9 pairs LoveFragment with R.raw.love and follows the same steps as kind 0.
            case 9:
                Context loveContext = ((LoveFragment) this.owner).getActivity();
                JSONObject loveJson = null;
                try {
                    InputStream stream = loveContext.getResources().openRawResource(R.raw.love);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    loveJson = new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray loveEntries = loveJson.getJSONArray("categories");
                ArrayList loveSongs = new ArrayList();

                for(int i = 0; i < loveEntries.length(); ++i) {
                    JSONObject jsonObject = loveEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    loveSongs.add(catItem);
                }
                return loveSongs;
            // Kind 10 pairs SoftFragment with R.raw.soft and follows the same steps as kind 0.
            case 10:
                Context softContext = ((SoftFragment) this.owner).getActivity();
                JSONObject softJson = null;
                try {
                    InputStream stream = softContext.getResources().openRawResource(R.raw.soft);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    softJson = new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray softEntries = softJson.getJSONArray("categories");
                ArrayList softSongs = new ArrayList();

                for(int i = 0; i < softEntries.length(); ++i) {
                    JSONObject jsonObject = softEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    softSongs.add(catItem);
                }
                return softSongs;
            // Kind 11 pairs TravelFragment with R.raw.travel and follows the same steps as kind 0.
            case 11:
                Context travelContext = ((TravelFragment) this.owner).getActivity();
                JSONObject travelJson= null;
                try {
                    InputStream stream = travelContext.getResources().openRawResource(R.raw.travel);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    travelJson= new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray travelEntries = travelJson.getJSONArray("categories");
                ArrayList travelSongs = new ArrayList();

                for(int i = 0; i < travelEntries.length(); ++i) {
                    JSONObject jsonObject = travelEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    travelSongs.add(catItem);
                }
                return travelSongs;
            // Kind 12 pairs VlogFragment with R.raw.vlog and is the last category kind. Kinds from
            // 13 up no longer read raw resources.
            case 12:
                Context vlogContext = ((VlogFragment) this.owner).getActivity();
                JSONObject vlogJson = null;
                try {
                    InputStream stream = vlogContext.getResources().openRawResource(R.raw.vlog);
                    byte[] buf = new byte[stream.available()];
                    stream.read(buf);
                    stream.close();

                    String text = new String(buf, "UTF-8");
                    vlogJson = new JSONObject(text);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray vlogEntries = vlogJson.getJSONArray("categories");
                ArrayList vlogSongs = new ArrayList();

                for(int i = 0; i < vlogEntries.length(); ++i) {
                    JSONObject jsonObject = vlogEntries.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    vlogSongs.add(catItem);
                }
                return vlogSongs;
            // Kinds 13 to 15 do no work of their own. Each casts owner to the named Firebase type
            // and returns that call's result unchanged, and anything the call throws leaves call()
            // as it is.
            case 13:
                Object installations = this.owner;
                // The owner is cast to FirebaseInstallations and passed to
                // FirebaseInstallations.a, whose return value becomes the task's result.
                return FirebaseInstallations.a((FirebaseInstallations) installations);
            case 14:
                // The owner must be a RemoteConfigComponent. Its getDefault() result is returned
                // as is.
                return ((RemoteConfigComponent) this.owner).getDefault();
            case 15:
                // The owner must be a ConfigStorageClient. The value from read() is returned
                // directly.
                return ((ConfigStorageClient) this.owner).read();
            // Any kind outside 0-15, negatives included, lands here. It turns each path in
            // SlideshowProductionActivity.imagePaths into a frameWidth x frameHeight JPEG under the activity's
            // frameDir. Each written path is appended to MultiAppManager.fileList. The return
            // value is TRUE however many frames were written.
            default:
                // Nothing in the loop changes this value. Unreadable images are skipped and write
                // errors are caught and printed, so per-file problems never reach the subscriber
                // through the result.
                result = Boolean.TRUE;
                // The cast throws ClassCastException if the owner is anything other than a
                // SlideshowProductionActivity.
                SlideshowProductionActivity slideshowProductionActivity = (SlideshowProductionActivity) this.owner;
                // The result is discarded. The call only makes a null owner throw
                // NullPointerException here, before any file is touched.
                slideshowProductionActivity.getClass();
                // i is the index into imagePaths, and i + 1 is the number in the frame's file
                // name, so numbering follows list order.
                int i = 0;
                while (true) {
                    // imagePaths is static, and its size is checked again on each pass. An empty
                    // list writes nothing and still returns TRUE.
                    if (i < SlideshowProductionActivity.imagePaths.size()) {
                        String file = (String) SlideshowProductionActivity.imagePaths.get(i);
                        // The output directory and frame size are read from the activity on every
                        // pass rather than once, so each frame uses the values current when it is
                        // processed.
                        String dir = slideshowProductionActivity.frameDir;
                        int width = slideshowProductionActivity.frameWidth;
                        int height = slideshowProductionActivity.frameHeight;
                        // A file BitmapFactory cannot decode is skipped, but i still advances,
                        // leaving a gap in the numbering. For example, if the second of three
                        // paths fails, the files written are frame_00001.jpg and frame_00003.jpg.
                        if (BitmapFactory.decodeFile(file) != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A bounds-only decode fills outWidth and outHeight without allocating
                            // pixels. calculateInSampleSize combines them with the target size,
                            // and its result becomes the sample size of the real decode below.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file, options);
                            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, width, height);
                            options.inJustDecodeBounds = false;
                            // orientBitmap receives both the decoded bitmap and its file. Its
                            // result is the single source used for both the cropped background and
                            // the fitted foreground.
                            Bitmap source = BitmapUtils.orientBitmap(BitmapFactory.decodeFile(file, options), new File(file));
                            // centerCrop scales the source to cover the whole width x height and
                            // trims what overflows. The background therefore always has exactly
                            // the frame size, whatever shape the source has.
                            Bitmap cropped = TransformationUtils.centerCrop(new BitmapPoolAdapter(), source, width, height);
                            // Canvas needs a mutable bitmap, so the drawing target is a mutable
                            // copy of cropped.
                            Bitmap frame = cropped.copy(cropped.getConfig(), true);
                            // BitmapUtils.blur is applied to the background before the fitted
                            // image is drawn, so the image drawn on top afterwards is not passed
                            // through it.
                            BitmapUtils.blur(frame);
                            Canvas canvas = new Canvas(frame);
                            Paint paint = new Paint();
                            // A fresh ARGB_8888 bitmap of exactly the frame size. The fitted image
                            // is placed in it, and the result is then drawn over frame.
                            Bitmap fitted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            // Holding the sizes as floats makes the divisions below floating
                            // point. With int operands 1280 / 4000 would be 0 instead of 0.32.
                            float sourceWidth = source.getWidth();
                            float sourceHeight = source.getHeight();
                            Canvas fittedCanvas = new Canvas(fitted);
                            // widthScale fits the width and scale first fits the height; scale
                            // ends as the one used. Example: a 4000x3000 source into 1280x720
                            // gives widthScale=0.32. That makes the scaled height 960, so
                            // top=(720-960)/2=-120. The height fit is used instead: scale=0.24,
                            // left=(1280-960)/2=160, top=0. A 4000x1000 source keeps scale=0.32
                            // with top=(720-320)/2=200.
                            float widthScale = width / sourceWidth;
                            float scale = height / sourceHeight;
                            float top = (height - (sourceHeight * widthScale)) / 2.0f;
                            float left;
                            // Fit by height and center horizontally when fitting by width overflows
                            if (top < 0.0f) {
                                left = (width - (sourceWidth * scale)) / 2.0f;
                                top = 0.0f;
                            } else {
                                left = 0.0f;
                                scale = widthScale;
                            }
                            // Square sources are scaled by the same fit and placed at its offsets.
                            if (sourceWidth == sourceHeight) {
                                // Example: a 1000x1000 source into 1280x720 gives widthScale=1.28
                                // and top=(720-1280)/2=-280, so the height fit wins with
                                // scale=0.72. The source is scaled to round(720)=720 square and
                                // drawn at left=(1280-720)/2=280, top=0. createScaledBitmap is
                                // called here with filtering off.
                                fittedCanvas.drawBitmap(Bitmap.createScaledBitmap(source, Math.round(sourceWidth * scale), Math.round(sourceHeight * scale), false), left, top, null);
                            } else {
                                // Non-square sources are drawn through a matrix instead of a
                                // scaled copy. The Paint below turns bitmap filtering on for that
                                // resampling.
                                Matrix matrix = new Matrix();
                                // preScale is prepended, so points are scaled first and then
                                // offset. left and top are therefore frame pixels, not
                                // source pixels.
                                matrix.postTranslate(left, top);
                                // Debug log of the two offsets under the tag "translation". It has
                                // no effect on the drawing.
                                Log.d("translation", "xTranslation :" + left + " yTranslation :" + top);
                                matrix.preScale(scale, scale);
                                Paint filterPaint = new Paint();
                                filterPaint.setFilterBitmap(true);
                                fittedCanvas.drawBitmap(source, matrix, filterPaint);
                            }
                            // fitted starts fully transparent, and a default Paint draws with
                            // SRC_OVER. The margins around the fitted image therefore show the
                            // blurred background, while the fitted pixels cover it.
                            canvas.drawBitmap(fitted, 0.0f, 0.0f, paint);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            // Locale.US keeps the digits ASCII on any device locale. %05d pads to
                            // at least five digits: i=0 gives frame_00001.jpg, i=41 gives
                            // frame_00042.jpg, and past 99999 the number simply grows, as in
                            // frame_100000.jpg.
                            String frameName = "frame_" + String.format(Locale.US, "%05d", i + 1) + ".jpg";
                            // FileOutputStream replaces any existing file of the same name in dir,
                            // so running the job again overwrites the earlier frames.
                            File frameFile = new File(dir, frameName);
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(frameFile);
                                // Quality 100 is the highest JPEG quality setting. The bytes go
                                // into the open stream, which is flushed and closed before the
                                // path is recorded.
                                frame.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                // Added only after the stream is closed. A failed write is logged
                                // and leaves no entry, so fileList can be shorter than
                                // imagePaths.
                                MultiAppManager.fileList.add(frameFile.getAbsolutePath());
                                // Frees the pixel memory of the written frame. frame is not used
                                // again after this point.
                                frame.recycle();
                            } catch (Exception e) {
                                // The exception is only printed, and the loop goes on with the
                                // next path, so one failed write does not stop the remaining
                                // frames.
                                e.printStackTrace();
                            }
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                // Reached once every path in imagePaths has been visited in order, whether or not
                // any frame was written.
                return result;
        }
    }
}
