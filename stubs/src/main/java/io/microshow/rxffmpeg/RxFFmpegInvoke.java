// Stand-in for RxFFmpeg's RxFFmpegInvoke: runs the app's ffmpeg argument array with the ffmpeg
// binary (system property "ffmpeg.path", default "ffmpeg") on an I/O thread, reports progress
// from ffmpeg's "time=" status, and ends with a finished item (exit code 0) or an error. Items are
// delivered on the Android main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

public final class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern TIME = Pattern.compile("time=(\\d+:\\d{2}:\\d{2}(?:\\.\\d+)?)");
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+:\\d{2}:\\d{2}(?:\\.\\d+)?)");
    private static final int KEPT_LINES = 5;
    private static final Executor MAIN_THREAD = task -> new Handler(Looper.getMainLooper()).post(task);

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        // Drops a leading "ffmpeg" because the process command already puts the binary's path
        // first; with the library, the argument array starts with "ffmpeg" itself.
        if (!args.isEmpty() && "ffmpeg".equals(args.get(0))) {
            args.remove(0);
        }
        return Flowable.<RxFFmpegProgress>create(emitter -> run(args, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(MAIN_THREAD));
    }

    private static void run(List<String> args, FlowableEmitter<RxFFmpegProgress> emitter) {
        List<String> command = new ArrayList<>();
        // Starts ffmpeg as a separate child process, whereas the library runs its bundled native
        // ffmpeg code inside the app's own process.
        command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        command.add("-nostdin");
        command.add("-hide_banner");
        command.addAll(args);
        long totalUs = outputLimitUs(args);
        Deque<String> lastLines = new ArrayDeque<>();
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            emitter.tryOnError(new IOException("cannot run ffmpeg: " + e.getMessage(), e));
            return;
        }
        emitter.setCancellable(process::destroy);
        try {
            process.getOutputStream().close();
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            // ffmpeg ends its status lines with '\r', so both '\r' and '\n' end a line here.
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                lastLines.addLast(text);
                if (lastLines.size() > KEPT_LINES) {
                    lastLines.removeFirst();
                }
                Matcher duration = DURATION.matcher(text);
                if (totalUs <= 0 && duration.find()) {
                    totalUs = parseUs(duration.group(1));
                }
                Matcher time = TIME.matcher(text);
                if (time.find()) {
                    long timeUs = parseUs(time.group(1));
                    // Progress comes from parsing ffmpeg's text output against the "-t" value or
                    // the input's "Duration:", not from the library's native callback:
                    // time=00:00:05 against -t 10 gives 5000000 * 100 / 10000000 = 50.
                    int percent = totalUs > 0 ? (int) Math.min(100L, timeUs * 100L / totalUs) : -1;
                    emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_RUNNING, percent, timeUs));
                }
            }
            int exitCode = process.waitFor();
            if (emitter.isCancelled()) {
                return;
            }
            if (exitCode == 0) {
                long endUs = Math.max(totalUs, 0L);
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISHED, 100, endUs));
                emitter.onComplete();
            } else {
                emitter.tryOnError(new RuntimeException("ffmpeg exited with code " + exitCode + ": "
                        + String.join(" | ", lastLines)));
            }
        } catch (IOException e) {
            process.destroy();
            emitter.tryOnError(e);
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            emitter.tryOnError(e);
        }
    }

    // The last "-t" value in the arguments (seconds or [HH:]MM:SS), in microseconds; 0 if none.
    private static long outputLimitUs(List<String> args) {
        int at = args.lastIndexOf("-t");
        if (at < 0 || at + 1 >= args.size()) {
            return 0L;
        }
        try {
            return parseUs(args.get(at + 1));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static long parseUs(String value) {
        double seconds = 0;
        for (String part : value.split(":")) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return (long) (seconds * 1_000_000L);
    }
}
