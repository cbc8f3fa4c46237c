// Stand-in for com.umeng.socialize.PlatformConfig (Umeng share SDK, not served by Maven Central):
// keeps the app keys and the file provider set for WeChat and QQ.
package com.umeng.socialize;

public class PlatformConfig {
    public static String wxFileProvider;
    public static String weixinId, weixinSecret;
    public static String qqId, qqKey;

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }
}
