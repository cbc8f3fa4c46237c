package unnamed;

import java.text.DecimalFormat;

public class ScoreFormatter {

    /**
     * A score without needless decimals: 90.0 shows "90", 85.5 shows "85.5".
     */
    public static String format(double score) {
        return new DecimalFormat("0.##").format(score);
    }
}
