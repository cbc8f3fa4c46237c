/*
 * Five named backpressure modes, with no fields or behaviour beyond the constants.
 */
package unnamed;

public enum BackpressureStrategy {

    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST;

    private BackpressureStrategy() {
    }

}
