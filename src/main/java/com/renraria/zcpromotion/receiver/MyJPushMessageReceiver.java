/*
 * Forwards each JPush operation result (alias, check-tag, mobile number and tag) to the shared
 * PushCallbackDispatcher singleton, then lets the JPushMessageReceiver base class handle it. The
 * four overrides all follow the same two steps and keep no state of their own.
 */
package com.renraria.zcpromotion.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import unnamed.PushCallbackDispatcher;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The dispatcher runs before the superclass call, so its listeners see the result before
        // the base handling does.
        PushCallbackDispatcher.getInstance().dispatchAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackDispatcher.getInstance().dispatchCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackDispatcher.getInstance().dispatchMobileResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackDispatcher.getInstance().dispatchTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

}
