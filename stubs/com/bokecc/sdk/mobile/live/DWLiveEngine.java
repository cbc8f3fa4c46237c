// Stand-in for com.bokecc.sdk.mobile.live.DWLiveEngine (CC live SDK, not served by any registry):
// the live engine, made once by init for the application.
package com.bokecc.sdk.mobile.live;

import android.app.Application;

public class DWLiveEngine {
    private static DWLiveEngine instance;

    private DWLiveEngine() {
    }

    public static DWLiveEngine getInstance() {
        return instance;
    }

    public static synchronized void init(Application application, boolean debug) {
        if (instance == null) {
            instance = new DWLiveEngine();
        }
    }
}
