package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a duration in milliseconds as HH:mm:ss, e.g. 5400000 gives "01:30:00". reset puts the
 * format on GMT, so that a duration is not shifted by the device's time zone.
 */
public class TimeFormatter {
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    public void reset() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    public String format(long millis) {
        return dateFormat.format(new Date(millis));
    }
}
