package unnamed;

/**
 * Told the time left, in milliseconds, on every tick of the CountDownTimer.
 */
public interface CountDownListener {

    void onTick(Integer millisUntilFinished);
}
