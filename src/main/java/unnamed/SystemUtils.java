/*
 * Static Android helpers: a rounded day difference from now, screen size in pixels, app version
 * details, the index of the smallest float, dp-to-pixel conversion, and two fixed key halves.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemUtils {

    public static long daysBetween(long time) {
        // Both times are formatted and parsed back before subtracting, which drops milliseconds
        // ('sss' is seconds padded to three digits).
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
        Date now = new Date(System.currentTimeMillis());
        Date timeDate = new Date(time);
        String nowText = simpleDateFormat.format(now);
        String timeText = simpleDateFormat.format(timeDate);


        long days = 0;
        try {
            Date parsedTime = simpleDateFormat.parse(timeText);
            Date parsedNow = simpleDateFormat.parse(nowText);

            // diff is time minus now; days truncates toward zero, and a positive leftover hour
            // adds one. Example: 30 h ahead is 1 day plus 6 h, giving 2; 20 min ahead gives 0; 30
            // h ago gives -1, since a negative hour count never adds. A ParseException leaves 0.
            long diff = parsedTime.getTime() - parsedNow.getTime();
            days = diff / (1000 * 60 * 60 * 24);//天数
            long hours = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);//小时数
            if (hours > 0) {
                days += 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    private static final String PART_A = "PLACEHOLDER_KEY1";
    private static final String PART_B = "PLACEHOLDER_KEY2";

    /**
     * 返回Key的前半部分
     */
    public static String getKeyPartA(Context context) {
        return PART_A;
    }

    /**
     * 返回Key的后半部分
     */
    public static String getKeyPartB(Context context) {
        return PART_B;
    }

    /**
     * 获得屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        // Pixel height of the default display, from its current DisplayMetrics; getScreenWidth
        // below reads widthPixels the same way.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    public static long getVersionCode(Context context) {
        long versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is widened to long. If the package isn't found, the result stays
            // 0, and getVersionName returns null.
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = null;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Return the index of the array element with the smallest value.
     */
    public static int indexOfMinimum(float... arr) {
        // An empty array gives -1. The strict < keeps the first of equal minima, so {3, 1, 1}
        // gives 1. A NaN never compares less, so it is chosen only when it comes first.
        if (arr.length == 0) {
            return -1;
        }
        int index = 0;
        float min = arr[index];
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] < min) {
                min = arr[i];
                index = i;
            }
        }
        return index;
    }

    /**
     * dp转px
     * @param dp dp值
     * @return px值
     */
    public static int dpToPx(float dp){
        // Uses the system display density, not a given context's. Adding 0.5 rounds to nearest for
        // positive values: 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
