/*
 * Classifies only the active network: none when there is none or it is not connected, wifi for
 * Wi-Fi, and mobile otherwise.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public enum NetworkType {
        noneNet,
        wifi,
        mobile
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.noneNet;
        }
        // Any connected type other than Wi-Fi, such as ethernet, counts as mobile here.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.wifi : NetworkType.mobile;
    }
}
