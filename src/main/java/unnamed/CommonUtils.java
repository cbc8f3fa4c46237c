/*
 * Static helpers that read system state on each call: screen brightness as a percentage, the
 * connected network kinds as a code, the Wi-Fi name, whether an activity can still be used, and
 * durations as clock text. No state is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

/**
 * Screen, network and time helpers of the video screen.
 */
public class CommonUtils {

    /**
     * 系统亮度，0-100
     */
    public static int getScreenBrightness(Activity activity) {
        int value = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127);
        // Integer scaling from 0–255 to 0–100 truncates. The fallback 127 gives 12700/255 = 49,
        // and 255 gives 100.
        return value * 100 / 255;
    }

    public static void setStatusBarColor(Activity activity, int colorRes, boolean darkFont) {
        ImmersionBar.with(activity).statusBarColor(colorRes).statusBarDarkFont(darkFont).init();
    }

    /**
     * 毫秒转为 mm:ss，一小时以上为 HH:mm:ss
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600;
        // Minutes are taken after whole hours are removed. So 3725000 ms is 3725 s, or 1 h 2 min 5
        // s, shown as 01:02:05. 125000 ms shows 02:05.
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 网络状态 0：无网络 1：WIFI 2：移动网络 3：WIFI和移动网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifi = false;
        boolean mobile = false;
        // Every connected network is checked, not only the default one, so Wi-Fi and mobile
        // together give 3. Other transport types are ignored.
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info == null || !info.isConnected()) {
                continue;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                wifi = true;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                mobile = true;
            }
        }
        return wifi && mobile ? 3 : wifi ? 1 : mobile ? 2 : 0;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 当前连接的 WIFI 名称，取不到时为空串
     */
    public static String getWifiName(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // The platform returns the literal <unknown ssid> when it cannot give the name, and SSIDs
        // come wrapped in double quotes, which are stripped below.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }
}
