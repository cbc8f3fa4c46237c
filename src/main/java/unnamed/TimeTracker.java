package unnamed;

import android.os.SystemClock;

/**
 * Time spent on a paper, one for the app: start sets it going from 0, stop freezes it, elapsed
 * gives the milliseconds so far.
 */
public class TimeTracker {
    private static final TimeTracker INSTANCE = new TimeTracker();

    private long startedAt;
    private long stoppedAt = -1;

    public static TimeTracker getInstance() {
        return INSTANCE;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
        stoppedAt = -1;
    }

    public void stop() {
        if (stoppedAt < 0) {
            stoppedAt = SystemClock.elapsedRealtime();
        }
    }

    public long elapsed() {
        return (stoppedAt < 0 ? SystemClock.elapsedRealtime() : stoppedAt) - startedAt;
    }
}
