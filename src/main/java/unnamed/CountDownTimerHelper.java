/*
 * Wraps android.os.CountDownTimer so a countdown can stop and continue. Each tick stores the time
 * left in millisUntilFinished, and start builds a fresh platform timer from that remainder. A
 * non-null timer means a countdown is running, so start does nothing then.
 */
package unnamed;

import android.os.CountDownTimer;

/**
 * A countdown that can be paused and resumed; reset goes back to the full time.
 */
public class CountDownTimerHelper {
    public final long millisInFuture;
    public final long countDownInterval;
    public long millisUntilFinished;
    public CountDownTimer timer;
    public OnCountDownTimerListener listener;

    public CountDownTimerHelper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (timer != null) {
            return;
        }
        // The platform timer cannot resume, so a new one is built from the last ticked remainder.
        // After a pause near 7000 of 10000 ms, the next start counts from about 7000.
        timer = new CountDownTimer(millisUntilFinished, countDownInterval) {
            @Override
            public void onTick(long left) {
                millisUntilFinished = left;
                if (listener != null) {
                    listener.onTick(left);
                }
            }

            @Override
            public void onFinish() {
                // The timer is cleared before the listener is told, so a listener that calls reset
                // and then start in onFinish gets a full new run.
                timer = null;
                millisUntilFinished = 0;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void resume() {
        start();
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            // onCancel fires only when a running countdown is stopped. Resetting a paused or
            // finished helper restores the full time silently.
            if (listener != null) {
                listener.onCancel();
            }
        }
        millisUntilFinished = millisInFuture;
    }
}
