/*
 * Shows a short toast through the application context, so callers need no activity at hand.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.renraria.zcpromotion.MyApp;

public class ToastUtils2 {

    /**
     * Empty messages are not shown.
     */
    public static void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(MyApp.obtainContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
