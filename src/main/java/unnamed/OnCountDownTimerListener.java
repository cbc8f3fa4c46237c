/*
 * Callbacks of a countdown: each tick with the remaining milliseconds, then finish or cancel.
 */
package unnamed;

public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
