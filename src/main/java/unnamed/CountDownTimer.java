package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The paper countdown, one for the app: setDuration sets the time left, start ticks it down once
 * a second on the main thread until 0 (the last tick reports 0), cancel stops it and keeps the
 * time left, so start goes on from there.
 */
public class CountDownTimer {
    private static final CountDownTimer INSTANCE = new CountDownTimer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int millisLeft;
    private CountDownListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisLeft = Math.max(0, millisLeft - 1000);
            if (millisLeft > 0) {
                handler.postDelayed(this, 1000);
            } else {
                running = false;
            }
            if (listener != null) {
                listener.onTick(millisLeft);
            }
        }
    };

    public static CountDownTimer getInstance() {
        return INSTANCE;
    }

    public void setDuration(int millis) {
        cancel();
        millisLeft = millis;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running || millisLeft <= 0) {
            return;
        }
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
