/*
 * Abstract engine whose synchronized create keeps one shared RtcEngineImpl. The first call
 * constructs it; later calls pass the new context, app id and handler to its b method and return
 * the same object.
 */
package unnamed;

import android.content.Context;

import io.agora.rtc.internal.RtcEngineImpl;

public abstract class RtcEngine {

    public static RtcEngineImpl a;

    public static synchronized RtcEngine create(Context context, String appid, EngineEventHandler handler) throws Exception{

        // Returns null for a null context or when RtcEngineImpl.g() is false, leaving any existing
        // instance as it was.
        if (context == null || !RtcEngineImpl.g())
            return null;

        if (a == null)
            a = new RtcEngineImpl(context, appid, handler);
        else
            a.b(context, appid, handler);

        return a;

    }

    public abstract int a();

    public abstract int a(int value);

    public abstract int a(String value);

    public abstract int a(String first, String second, String third, int number);

    public abstract int a(VideoConfig videoConfig);

    public abstract int a(AudioConfig audioConfig);

    public abstract int a(boolean enabled);

    public abstract int b();

    public abstract int b(int value);

    public abstract int b(boolean enabled);

    public abstract int c();

    public abstract int c(boolean enabled);

    public abstract int d();

    public abstract int e();
}
