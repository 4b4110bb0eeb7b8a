// Stand-in for a Firebase measurement internal (under a made-up package): a logger with one channel
// per level, writing to logcat.
package measurement;

import android.util.Log;

public class EventLogger {
    public final Level error = new Level(Log.ERROR);
    public final Level warn = new Level(Log.WARN);
    public final Level info = new Level(Log.INFO);
    public final Level debug = new Level(Log.DEBUG);
    public final Level verbose = new Level(Log.VERBOSE);

    public static class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logValues(Object first, String message, Object second) {
            log(message + ": " + first + ", " + second);
        }
    }
}
