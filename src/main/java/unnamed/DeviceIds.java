/*
 * Returns the Settings.Secure "android_id" string, read through the given context's content
 * resolver.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public class DeviceIds {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }
}
