/*
 * Asks the UMeng share SDK whether the given platform's app is installed on the device.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 三方登录前检查微信 / QQ 是否已安装
 */
public class AppInstallChecker {

    public static boolean isInstalled(Activity activity, SHARE_MEDIA platform) {
        return UMShareAPI.get(activity).isInstall(activity, platform);
    }
}
