// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, not served by Maven Central): the
// WeChat/QQ sign-in. No WeChat or QQ app answers here: deleting an authorization completes at once,
// and asking for the user's info answers with an identity made up for this device (or the one set
// with setIdentity), or fails or is cancelled when setOutcome says so. isInstall asks the package
// manager for the platform's app. Callbacks run on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public enum Outcome {COMPLETE, FAIL, CANCEL}

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_INFO = 2;

    private static UMShareAPI instance;
    private static Outcome outcome = Outcome.COMPLETE;
    private static String identity;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** How the next sign-ins end. */
    public static void setOutcome(Outcome next) {
        outcome = next;
    }

    /** The user id the next sign-ins answer with; null: the one made up for this device. */
    public static void setIdentity(String uid) {
        identity = uid;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : "com.tencent.mobileqq";
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Outcome result = outcome;
        String uid = identity != null ? identity : deviceIdentity(platform);
        handler.post(() -> {
            listener.onStart(platform);
            if (result == Outcome.FAIL) {
                listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("授权失败"));
            } else if (result == Outcome.CANCEL) {
                listener.onCancel(platform, ACTION_GET_INFO);
            } else {
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                data.put("unionid", uid);
                // QQ's openid is the uid; WeChat's differs from its unionid.
                data.put("openid", platform == SHARE_MEDIA.QQ ? uid : "o" + uid);
                data.put("access_token", "token-" + uid + "-" + System.currentTimeMillis());
                data.put("name", platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户");
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }

    /** The platforms' apps answer through here; none does on this machine. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private String deviceIdentity(SHARE_MEDIA platform) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return platform.name().toLowerCase() + "-" + (androidId == null ? "device" : androidId);
    }
}
