/*
 * Boxed Long minimum, maximum and step, which start at 0, Long.MAX_VALUE and 1.
 */
package unnamed;

public class NumericRange {
    public Long minimum = 0L;//default
    public Long maximum = Long.MAX_VALUE;//default
    public Long step = 1L;//default
}
