package decor;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.makevideo.imageeditor.utils.UiThreadUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Used with Observable.fromCallable. It returns filePath on success and null on any failure.
 * RxJava 3 turns a null result into a NullPointerException, so failures reach the error consumer.
 */
public final class SongDownloadTask implements Callable {
    public SongDownloadTask(MusicItemClickListener clickListener, String url, String filePath) {
        this.clickListener = clickListener;
        this.url = url;
        this.filePath = filePath;
    }
    
    public final MusicItemClickListener clickListener;
    public final String url;
    public final String filePath;
   
    
    @Override
    public Object call(){
        
        // Runs in the background: downloads the file at url to filePath and returns the path, or null on failure
        
        try {
            if (this.url != null) {
                
                Log.e("DOWNLOAD URL", "=" + this.url);
                URL url = new URL(this.url);
                // The connection is wrapped by Firebase Performance so the request is traced.
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setDoInput(true);
                connection.connect();
                
                // getContentLength returns -1 when the server sends no length.
                int fileLength = connection.getContentLength();
                
                // download the file
                InputStream stream = connection.getInputStream();
                
                InputStream input = new BufferedInputStream(stream, 8192);
                File file = new File(filePath);
                
                OutputStream output = new FileOutputStream(file);
                
                // Data is copied in 1024-byte chunks. Each chunk posts one progress update. For
                // example, total 512000 of fileLength 1024000 gives 50.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                
                while ((count = input.read(data)) != -1) {
                    total += count;
                    int progress = fileLength > 0 ? (int) ((total * 100) / fileLength) : 0;
                    Log.e("", "=" + progress);
                    
                    // call() runs on an io thread, so the progress bar is updated through a post
                    // to the UI thread.
                    UiThreadUtil.post(new ProgressUpdater(clickListener,total,fileLength,0));
                    
                    // writing data to file
                    output.write(data, 0, count);
                }
                
                // flushing output
                output.flush();
                
                // closing streams
                output.close();
                input.close();
                
                
                
                Log.e("ImageDownloadWorker", "Image downloaded and saved: " + filePath);
                return filePath;
            }
            
        } catch (Exception e) {
            // Any exception, such as a malformed URL or an I/O error, is logged, a part of the
            // file already written is removed, and the method falls through to return null.
            new File(filePath).delete();
            e.printStackTrace();
            Log.e("ImageDownloadWorker", "Error downloading image: " + e.getMessage());
        }
        
        
        return null; // Return null if the download or save operations were not successful
        
    }
}
