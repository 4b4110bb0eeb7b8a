// Stand-in for the video engine's IEManager: it keeps the clip list the app hands it (one image
// per clip, laid back to back on a timeline), shows the clip at the current position in the
// attached IEPreviewView, and saveAsVideo writes a real MP4 of the clips with the ffmpeg binary
// (system property "ffmpeg.path", default "ffmpeg"). Transitions are kept but not rendered: clips
// cut from one to the next.
package com.makevideo.imageeditor;

import android.app.Application;
import android.os.Looper;

import com.makevideo.imageeditor.utils.UiThreadUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IEManager {
    private static final IEManager INSTANCE = new IEManager();
    private static final int FRAME_RATE = 25;
    private static final long MIN_CLIP_MS = 1000L / FRAME_RATE;
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

    private final List<Clip> clips = new ArrayList<>();
    private Application application;
    private IEPreviewView preview;
    private long position;

    private IEManager() {
    }

    public static IEManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    // Each engine session starts and ends with an empty timeline.
    public synchronized void startEngine() {
        clips.clear();
        position = 0L;
    }

    public synchronized void stopEngine() {
        clips.clear();
        position = 0L;
        preview = null;
    }

    public void attachPreview(IEPreviewView view) {
        synchronized (this) {
            preview = view;
        }
        showCurrent(false);
    }

    public synchronized void detachPreview(IEPreviewView view) {
        if (preview == view) {
            preview = null;
        }
    }

    // Appends a clip that starts where the previous one ends.
    public void addClip(String path, int durationMs) {
        synchronized (this) {
            long start = clips.isEmpty() ? 0L : clips.get(clips.size() - 1).endMs;
            clips.add(new Clip(path, durationMs, start));
        }
        showCurrent(false);
    }

    // The transition into clip index; kept, not drawn.
    public synchronized void setTransition(int index, Object transition, int durationMs, boolean flag) {
        if (index >= 0 && index < clips.size()) {
            clips.get(index).transition = transition;
            clips.get(index).transitionMs = durationMs;
        }
    }

    public synchronized void setClipDuration(int index, long durationMs, long startMs, long endMs) {
        if (index >= 0 && index < clips.size()) {
            Clip clip = clips.get(index);
            clip.durationMs = durationMs;
            clip.startMs = startMs;
            clip.endMs = endMs;
        }
    }

    // The clips' image paths, in timeline order.
    public synchronized List<String> getClipList() {
        List<String> paths = new ArrayList<>();
        for (Clip clip : clips) {
            paths.add(clip.path);
        }
        return paths;
    }

    // For the host's tests: the transitions the clips hold, in timeline order.
    public synchronized List<Object> getTransitions() {
        List<Object> transitions = new ArrayList<>();
        for (Clip clip : clips) {
            transitions.add(clip.transition);
        }
        return transitions;
    }

    public synchronized void setClip(int index, String path) {
        if (index >= 0 && index < clips.size()) {
            clips.get(index).path = path;
        }
    }

    public void seek(long positionMs) {
        synchronized (this) {
            position = Math.max(0L, positionMs);
        }
        showCurrent(false);
    }

    // Shows the current clip again, decoding its file anew.
    public void reloadView() {
        showCurrent(true);
    }

    /**
     * Writes the clips to output as H.264 MP4 (yuv420p, 25 fps), each image shown for its clip's
     * duration, scaled to fit and padded to width x height (rounded down to even numbers). It runs
     * on a worker thread that calls listener.onSaveProgress with a percentage, then onSaved or
     * onSaveFailed. mode, extra and offsetMs (the app passes 0, null, 0L) are ignored.
     */
    public void saveAsVideo(int width, int height, int mode, File output, Object extra, long offsetMs,
            SaveListener listener) {
        List<Clip> snapshot = new ArrayList<>();
        synchronized (this) {
            for (Clip clip : clips) {
                snapshot.add(clip.copy());
            }
        }
        Thread worker = new Thread(() -> render(snapshot, Math.max(2, width & ~1), Math.max(2, height & ~1),
                output, listener), "IEManager-save");
        worker.setDaemon(true);
        worker.start();
    }

    private void render(List<Clip> clips, int width, int height, File output, SaveListener listener) {
        if (clips.isEmpty() || output == null) {
            listener.onSaveFailed();
            return;
        }
        File parent = output.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        command.add("-nostdin");
        command.add("-hide_banner");
        command.add("-y");
        StringBuilder filter = new StringBuilder();
        StringBuilder inputs = new StringBuilder();
        long totalMs = 0L;
        for (int i = 0; i < clips.size(); i++) {
            Clip clip = clips.get(i);
            long clipMs = Math.max(MIN_CLIP_MS, clip.durationMs);
            totalMs += clipMs;
            command.add("-loop");
            command.add("1");
            command.add("-framerate");
            command.add(String.valueOf(FRAME_RATE));
            command.add("-t");
            command.add(String.format(Locale.US, "%.3f", clipMs / 1000.0));
            command.add("-i");
            command.add(clip.path);
            filter.append(String.format(Locale.US,
                    "[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,"
                            + "pad=%d:%d:(ow-iw)/2:(oh-ih)/2:color=black,setsar=1,format=yuv420p[v%d];",
                    i, width, height, width, height, i));
            inputs.append("[v").append(i).append(']');
        }
        filter.append(inputs).append("concat=n=").append(clips.size()).append(":v=1:a=0[out]");
        command.add("-filter_complex");
        command.add(filter.toString());
        command.add("-map");
        command.add("[out]");
        command.add("-c:v");
        command.add("libx264");
        command.add("-preset");
        command.add("veryfast");
        command.add("-pix_fmt");
        command.add("yuv420p");
        command.add("-r");
        command.add(String.valueOf(FRAME_RATE));
        command.add(output.getAbsolutePath());

        boolean saved;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            readProgress(process.getInputStream(), totalMs, output.getAbsolutePath(), listener);
            saved = process.waitFor() == 0 && output.isFile() && output.length() > 0;
        } catch (IOException e) {
            saved = false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            saved = false;
        }
        if (saved) {
            listener.onSaveProgress(output.getAbsolutePath(), 100f);
            listener.onSaved(output);
        } else {
            listener.onSaveFailed();
        }
    }

    // ffmpeg ends its status lines with '\r', so both '\r' and '\n' end a line here.
    private static void readProgress(InputStream stream, long totalMs, String output, SaveListener listener)
            throws IOException {
        Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c != '\r' && c != '\n') {
                line.append((char) c);
                continue;
            }
            Matcher m = TIME.matcher(line);
            if (m.find() && totalMs > 0) {
                double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                        + Double.parseDouble(m.group(3))) * 1000.0;
                listener.onSaveProgress(output, (float) Math.min(100.0, ms * 100.0 / totalMs));
            }
            line.setLength(0);
        }
    }

    private void showCurrent(boolean reload) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.post(() -> showCurrent(reload));
            return;
        }
        IEPreviewView view;
        String path;
        synchronized (this) {
            view = preview;
            path = currentPath();
        }
        if (view != null) {
            view.showImage(path, reload);
        }
    }

    // The clip whose time span holds the position; past the end, the last clip.
    private String currentPath() {
        if (clips.isEmpty()) {
            return null;
        }
        for (Clip clip : clips) {
            if (position >= clip.startMs && position < clip.endMs) {
                return clip.path;
            }
        }
        return clips.get(position < clips.get(0).startMs ? 0 : clips.size() - 1).path;
    }

    private static final class Clip {
        String path;
        long durationMs;
        long startMs;
        long endMs;
        Object transition;
        int transitionMs;

        Clip(String path, long durationMs, long startMs) {
            this.path = path;
            this.durationMs = durationMs;
            this.startMs = startMs;
            this.endMs = startMs + durationMs;
        }

        Clip copy() {
            Clip clip = new Clip(path, durationMs, startMs);
            clip.endMs = endMs;
            clip.transition = transition;
            clip.transitionMs = transitionMs;
            return clip;
        }
    }
}
