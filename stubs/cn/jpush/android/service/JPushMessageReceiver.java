// Stand-in for cn.jpush.android.service.JPushMessageReceiver (JPush SDK, not served by Maven
// Central): receives cn.jpush.android.intent.RECEIVE_MESSAGE and hands the operation result (extra
// "message", a JPushMessage) to the method named by the extra "operation": alias, tags, check_tag
// or mobile_number. Subclasses override the results they want.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushMessage message = (JPushMessage) intent.getSerializableExtra("message");
        String operation = intent.getStringExtra("operation");
        if (message == null || operation == null) {
            return;
        }
        switch (operation) {
            case "alias":
                onAliasOperatorResult(context, message);
                break;
            case "tags":
                onTagOperatorResult(context, message);
                break;
            case "check_tag":
                onCheckTagOperatorResult(context, message);
                break;
            case "mobile_number":
                onMobileNumberOperatorResult(context, message);
                break;
            default:
                break;
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
