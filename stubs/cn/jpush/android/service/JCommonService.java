// Stand-in for cn.jpush.android.service.JCommonService (JPush SDK, not served by Maven Central): the
// service the push SDK keeps running; apps subclass it and declare it. The stand-in does no work and
// refuses binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
