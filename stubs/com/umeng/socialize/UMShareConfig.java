// Stand-in for com.umeng.socialize.UMShareConfig (Umeng share SDK, not served by Maven Central):
// whether fetching the user's info asks for a fresh authorization.
package com.umeng.socialize;

public class UMShareConfig {
    public boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
