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
 * Callable whose work is chosen by kind. Kinds 0-12 each parse one raw JSON resource into an
 * ArrayList of CatItem for one fragment class. Kinds 13-15 hand off to owner. Any other value
 * renders slideshow frames. owner must be the class the chosen branch casts to, or call() throws
 * ClassCastException.
 */
public final class CategoryLoadTask implements Callable {

    /**
     * Fixed at construction and read only by the switch in call().
     */
    public final int kind;
    public final Object owner;

    /**
     * Argument order is owner first, then kind.
     */
    public CategoryLoadTask(Object owner,int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        Object result;
        switch (this.kind) {
            case 0:
                // getActivity() returns null once the fragment is detached, so this branch relies
                // on the owner still being attached when the io thread runs it.
                Context context = ((BeatsFragment) this.owner).getActivity();
                JSONObject newObj = null;
                try {
                    // The whole resource is decoded as UTF-8 and parsed as a single top-level JSON
                    // object.
                    InputStream txt = context.getResources().openRawResource(R.raw.beats);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                // The top-level object must hold a "categories" array. A missing key throws
                // JSONException, which leaves call() and reaches the subscriber's error consumer.
                JSONArray jsonArray = newObj.getJSONArray("categories");
                ArrayList j = new ArrayList();

                // Every entry needs all five string fields. One missing field aborts the whole
                // list instead of skipping that entry. Order follows the JSON array, and an empty
                // array yields an empty list.
                for(int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j.add(catItem);
                }
                return j;
            // Kinds 1-12 repeat kind 0 with a different owner class and raw resource. Adding a
            // category means a new case here and a fragment that passes the matching kind.
            case 1:
                Context context1 = ((BirthdayFragment) this.owner).getActivity();
                JSONObject newObj1 = null;
                try {
                    InputStream txt = context1.getResources().openRawResource(R.raw.birthday);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj1 = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray1 = newObj1.getJSONArray("categories");
                ArrayList j1 = new ArrayList();

                for(int i = 0; i < jsonArray1.length(); ++i) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j1.add(catItem);
                }
                return j1;
            case 2:
                Context context2 = ((BlueFragment) this.owner).getActivity();
                JSONObject newObj2 = null;
                try {
                    InputStream txt = context2.getResources().openRawResource(R.raw.blue);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj2 = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray2 = newObj2.getJSONArray("categories");
                ArrayList j2 = new ArrayList();

                for(int i = 0; i < jsonArray2.length(); ++i) {
                    JSONObject jsonObject = jsonArray2.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j2.add(catItem);
                }
                return j2;
            case 3:
                Context context3 = ((ChildrenFragment) this.owner).getActivity();
                JSONObject newObj3 = null;
                try {
                    InputStream txt = context3.getResources().openRawResource(R.raw.children);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj3 = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray3 = newObj3.getJSONArray("categories");
                ArrayList j3 = new ArrayList();

                for(int i = 0; i < jsonArray3.length(); ++i) {
                    JSONObject jsonObject = jsonArray3.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j3.add(catItem);
                }
                return j3;
            case 4:
                Context context4 = ((DynamicFragment) this.owner).getActivity();
                JSONObject newObj4 = null;
                try {
                    InputStream txt = context4.getResources().openRawResource(R.raw.dynamic);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj4 = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray4 = newObj4.getJSONArray("categories");
                ArrayList j4 = new ArrayList();

                for(int i = 0; i < jsonArray4.length(); ++i) {
                    JSONObject jsonObject = jsonArray4.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j4.add(catItem);
                }
                return j4;
            case 5:
                Context context5 = ((EpicFragment) this.owner).getActivity();
                JSONObject newObj5 = null;
                try {
                    InputStream txt = context5.getResources().openRawResource(R.raw.epic);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj5 = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray5 = newObj5.getJSONArray("categories");
                ArrayList j5 = new ArrayList();

                for(int i = 0; i < jsonArray5.length(); ++i) {
                    JSONObject jsonObject = jsonArray5.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j5.add(catItem);
                }
                return j5;
            case 6:
                Context context6 = ((FestivalFragment) this.owner).getActivity();
                JSONObject newObj6 = null;
                try {
                    InputStream txt = context6.getResources().openRawResource(R.raw.festival);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj6 = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray6 = newObj6.getJSONArray("categories");
                ArrayList j6 = new ArrayList();

                for(int i = 0; i < jsonArray6.length(); ++i) {
                    JSONObject jsonObject = jsonArray6.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j6.add(catItem);
                }
                return j6;
            case 7:
                Context context7 = ((GeneralFragment) this.owner).getActivity();
                JSONObject newObj7 = null;
                try {
                    InputStream txt = context7.getResources().openRawResource(R.raw.general);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj7 = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray7 = newObj7.getJSONArray("categories");
                ArrayList j7 = new ArrayList();

                for(int i = 0; i < jsonArray7.length(); ++i) {
                    JSONObject jsonObject = jsonArray7.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j7.add(catItem);
                }
                return j7;
            case 8:
                Context context8 = ((HappyFragment) this.owner).getActivity();
                JSONObject newObj8= null;
                try {
                    InputStream txt = context8.getResources().openRawResource(R.raw.happy);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj8= new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray8 = newObj8.getJSONArray("categories");
                ArrayList j8 = new ArrayList();

                for(int i = 0; i < jsonArray8.length(); ++i) {
                    JSONObject jsonObject = jsonArray8.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j8.add(catItem);
                }
                return j8;
            case 9:
                Context context9 = ((LoveFragment) this.owner).getActivity();
                JSONObject newObj9 = null;
                try {
                    InputStream txt = context9.getResources().openRawResource(R.raw.love);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj9 = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray9 = newObj9.getJSONArray("categories");
                ArrayList j9 = new ArrayList();

                for(int i = 0; i < jsonArray9.length(); ++i) {
                    JSONObject jsonObject = jsonArray9.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j9.add(catItem);
                }
                return j9;
            case 10:
                Context context10 = ((SoftFragment) this.owner).getActivity();
                JSONObject newObj10 = null;
                try {
                    InputStream txt = context10.getResources().openRawResource(R.raw.soft);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj10 = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray10 = newObj10.getJSONArray("categories");
                ArrayList j10 = new ArrayList();

                for(int i = 0; i < jsonArray10.length(); ++i) {
                    JSONObject jsonObject = jsonArray10.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j10.add(catItem);
                }
                return j10;
            case 11:
                Context context11 = ((TravelFragment) this.owner).getActivity();
                JSONObject newObj11= null;
                try {
                    InputStream txt = context11.getResources().openRawResource(R.raw.travel);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj11= new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray11 = newObj11.getJSONArray("categories");
                ArrayList j11 = new ArrayList();

                for(int i = 0; i < jsonArray11.length(); ++i) {
                    JSONObject jsonObject = jsonArray11.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j11.add(catItem);
                }
                return j11;
            case 12:
                Context context12 = ((VlogFragment) this.owner).getActivity();
                JSONObject newObj12 = null;
                try {
                    InputStream txt = context12.getResources().openRawResource(R.raw.vlog);
                    byte[] buf = new byte[txt.available()];
                    txt.read(buf);
                    txt.close();

                    String cud = new String(buf, "UTF-8");
                    newObj12 = new JSONObject(cud);
                } catch (Exception ex) {
                    throw new IOException(ex);
                }

                JSONArray jsonArray12 = newObj12.getJSONArray("categories");
                ArrayList j12 = new ArrayList();

                for(int i = 0; i < jsonArray12.length(); ++i) {
                    JSONObject jsonObject = jsonArray12.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String copyright = jsonObject.getString("copyright");
                    String category = jsonObject.getString("category");
                    String path = jsonObject.getString("path");
                    String size = jsonObject.getString("size");
                    CatItem catItem = new CatItem(name, copyright, category, path, size);
                    j12.add(catItem);
                }
                return j12;
            case 13:
                // Kinds 13-15 do no work of their own. The result is whatever the owner's call
                // returns.
                Object installations = this.owner;
                return FirebaseInstallations.a((FirebaseInstallations) installations);
            case 14:
                return ((RemoteConfigComponent) this.owner).getDefault();
            case 15:
                return ((ConfigStorageClient) this.owner).read();
            // Any kind outside 0-15, negatives included, lands here. It turns each path in
            // SlideshowProductionActivity.imagePaths into a frameWidth x frameHeight JPEG under the activity's
            // frameDir. Each written path is appended to MultiAppManager.fileList. The return
            // value is TRUE however many frames were written.
            default:
                result = Boolean.TRUE;
                SlideshowProductionActivity slideshowProductionActivity = (SlideshowProductionActivity) this.owner;
                // The result is discarded. The call only throws NullPointerException early if
                // owner is null.
                slideshowProductionActivity.getClass();
                int i = 0;
                while (true) {
                    if (i < SlideshowProductionActivity.imagePaths.size()) {
                        String file = (String) SlideshowProductionActivity.imagePaths.get(i);
                        String dir = slideshowProductionActivity.frameDir;
                        int width = slideshowProductionActivity.frameWidth;
                        int height = slideshowProductionActivity.frameHeight;
                        // Undecodable files are skipped but i still advances. Frame numbers
                        // therefore stay tied to the image's index, and gaps appear in the
                        // numbering.
                        if (BitmapFactory.decodeFile(file) != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The bounds-only pass lets inSampleSize be chosen for width x height
                            // before the full decode allocates pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file, options);
                            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, width, height);
                            options.inJustDecodeBounds = false;
                            Bitmap source = BitmapUtils.orientBitmap(BitmapFactory.decodeFile(file, options), new File(file));
                            Bitmap cropped = TransformationUtils.centerCrop(new BitmapPoolAdapter(), source, width, height);
                            // Canvas needs a mutable bitmap, so the drawing target is a mutable
                            // copy of cropped.
                            Bitmap copy = cropped.copy(cropped.getConfig(), true);
                            BitmapUtils.blur(copy);
                            Canvas canvas = new Canvas(copy);
                            Paint paint = new Paint();
                            // A fresh ARGB_8888 bitmap of exactly the frame size. The fitted image
                            // is placed in it, and the result is then drawn over copy.
                            Bitmap fitted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            float sourceWidth = source.getWidth();
                            float sourceHeight = source.getHeight();
                            Canvas fittedCanvas = new Canvas(fitted);
                            // widthScale fits the width and scale first fits the height; scale
                            // ends as the one used. Example: a 4000x3000 source into 1280x720
                            // gives widthScale=0.32. That makes the scaled height 960, so
                            // top=(720-960)/2=-120. The height fit is used instead: scale=0.24,
                            // left=(1280-960)/2=160, top=0. A 4000x1000 source keeps scale=0.32
                            // with top=(720-320)/2=200.
                            float widthScale = ((float) width) / sourceWidth;
                            float scale = ((float) height) / sourceHeight;
                            float top = (((float) height) - (sourceHeight * widthScale)) / 2.0f;
                            float left;
                            // Fit by height and center horizontally when fitting by width overflows
                            if (top < 0.0f) {
                                left = (((float) width) - (sourceWidth * scale)) / 2.0f;
                                top = 0.0f;
                            } else {
                                left = 0.0f;
                                scale = widthScale;
                            }
                            // Square sources are scaled by the same fit and placed at its offsets.
                            if (sourceWidth == sourceHeight) {
                                fittedCanvas.drawBitmap(Bitmap.createScaledBitmap(source, Math.round(sourceWidth * scale), Math.round(sourceHeight * scale), false), left, top, null);
                            } else {
                                Matrix matrix = new Matrix();
                                // preScale is prepended, so points are scaled first and then
                                // offset. left and top are therefore frame pixels, not
                                // source pixels.
                                matrix.postTranslate(left, top);
                                Log.d("translation", "xTranslation :" + left + " yTranslation :" + top);
                                matrix.preScale(scale, scale);
                                Paint filterPaint = new Paint();
                                // Filtering smooths the resampling done by the matrix scale.
                                filterPaint.setFilterBitmap(true);
                                fittedCanvas.drawBitmap(source, matrix, filterPaint);
                            }
                            canvas.drawBitmap(fitted, 0.0f, 0.0f, paint);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            // Names are 1-based and padded to five digits, so i=0 writes
                            // frame_00001.jpg. Locale.US keeps ASCII digits whatever the device
                            // locale.
                            String frameName = "frame_" + String.format(Locale.US, "%05d", i + 1) + ".jpg";
                            File frameFile = new File(dir, frameName);
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(frameFile);
                                copy.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                // Added only after the stream is closed. A failed write is logged
                                // and leaves no entry, so fileList can be shorter than
                                // imagePaths.
                                MultiAppManager.fileList.add(frameFile.getAbsolutePath());
                                copy.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                return result;
        }
    }
}
