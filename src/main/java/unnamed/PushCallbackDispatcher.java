/*
 * One shared instance takes all four push results. Each public method forwards to onResult with a
 * fixed key, so they share one lock and one map. A later result for the same key replaces the
 * earlier one.
 */
package unnamed;

import android.content.Context;

import com.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushMessage;

/**
 * Takes the push SDK's alias, tag, tag-check and mobile-number results: logs each one and keeps the
 * last result of each operation ("alias", "tags", "check_tag", "mobile_number").
 */
public class PushCallbackDispatcher {
    private static final PushCallbackDispatcher INSTANCE = new PushCallbackDispatcher();

    /**
     * Keyed by operation name, and written only inside the synchronized onResult.
     */
    public final Map<String, JPushMessage> lastResults = new HashMap<>();

    public static PushCallbackDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchAliasResult(Context context, JPushMessage message) {
        onResult("alias", message);
    }

    public void dispatchTagResult(Context context, JPushMessage message) {
        onResult("tags", message);
    }

    public void dispatchCheckTagResult(Context context, JPushMessage message) {
        onResult("check_tag", message);
    }

    public void dispatchMobileResult(Context context, JPushMessage message) {
        onResult("mobile_number", message);
    }

    private synchronized void onResult(String operation, JPushMessage message) {
        lastResults.put(operation, message);
        // An error code of 0 is logged as success. Any other code is logged with its value. The
        // sequence is logged in both cases.
        Logger.d("JPush", operation + (message.getErrorCode() == 0 ? " 成功" : " 失败，错误码：" + message.getErrorCode())
                + "，sequence：" + message.getSequence());
    }
}
