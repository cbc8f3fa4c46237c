/*
 * Reacts to JPush broadcasts. When a notification is opened, it reads the push's JSON extra and
 * routes the user. If the app is in the foreground, it opens a page straight away. Otherwise it
 * posts a sticky MessageEvent and starts HomePageActivity.
 */
package com.renraria.zcpromotion.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.logger.Logger;
import com.renraria.zcpromotion.HomePageActivity;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.activity.my.MyNewsActivity;
import com.renraria.zcpromotion.bean.MessageEvent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppStateHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeatureFlags;

public class MyReceiver extends BroadcastReceiver {

    public final void readPushType(Context context, Bundle bundle) {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            String type = jsonObject.optString("type");

            TextUtils.isEmpty(type);
        } catch (JSONException e) {
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from reading the extras or handling the notification is swallowed here, so
        // onReceive never throws.
        try {
            Bundle bundle = intent.getExtras();
            readPushType(context, bundle);
            if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                handleNotification(context, bundle.getString("cn.jpush.android.EXTRA"));
            }

        } catch (Exception e) {
        }
    }

    public final void handleNotification(Context context, String extra) {
        Logger.e("推送：" + extra);
        try {
            JSONObject jObj = new JSONObject(extra);
            int type = jObj.optInt("type");
            // This foreground check alone picks between opening a page directly and going through
            // the home screen.
            boolean inForeground = AppStateHelper.isForeground(context);

            if (inForeground) {
                openPage(context, jObj.optString("urlTitle"), jObj.optString("url"));
            } else {
                Intent intent = new Intent(context, HomePageActivity.class);
                // A sticky post keeps the event for a subscriber that registers after
                // HomePageActivity starts. A missing "type" reaches it as 0 through optInt.
                EventBus.getDefault().postSticky(new MessageEvent(type, jObj.optString("url")));
                // This flag is required because the activity is started from a receiver's Context
                // rather than an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (JSONException e) {
        }
    }

    public final void openPage(Context context, String urlTitle, String url) {
        // The target is chosen in this order. A non-empty url opens WebActivity. Otherwise
        // MyNewsActivity opens when the message center flag is on, else HomePageActivity. For
        // example, a missing "url" gives "" from optString, so with the flag on it goes to
        // MyNewsActivity.
        Intent intent = new Intent(context,
                !TextUtils.isEmpty(url) ? WebActivity.class :
                        FeatureFlags.isMessageCenterEnabled() ? MyNewsActivity.class : HomePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Title and url are attached whichever activity is chosen.
        intent.putExtra("title", urlTitle);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

}
