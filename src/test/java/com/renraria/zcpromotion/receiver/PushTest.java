/*
 * Drives the push receiver with JPush-style broadcasts. A "notification opened" broadcast carries
 * a JSON extra with type, url and urlTitle. In the foreground it opens the URL in WebActivity, or
 * MyNewsActivity when the URL is empty. In the background it first opens HomePageActivity in a new
 * task, and the home screen then forwards to the page. "Receive message" broadcasts for the alias
 * and tags operations end up in PushCallbackDispatcher, keyed by operation.
 */
package com.renraria.zcpromotion.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.luck.picture.lib.tools.SPUtils;
import com.renraria.zcpromotion.HomePageActivity;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.activity.my.MyNewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cn.jpush.android.api.JPushMessage;
import unnamed.PushCallbackDispatcher;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends Screens {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Stores the "login_agree" flag and resets the event bus before each test, so each case
        // starts from the same app state.
        SPUtils.getInstance().put("login_agree", true);
        freshEventBus();
    }

    /**
     * Makes the shadow ActivityManager report one process, named after this package, as either
     * FOREGROUND or CACHED. The two tests below show that the receiver's choice of target follows
     * this importance.
     */
    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    /**
     * The URL is pasted unescaped into the JSON, so it must not contain quotes or backslashes.
     * idleFor(0) runs the queued receiver work before the started intent is read, and the result
     * is null if nothing was launched.
     */
    private Intent open(String url) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\",\"url\":\"" + url + "\",\"urlTitle\":\"考试通知\"}"));
        idleFor(0);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void inTheForegroundAPushWithAUrlOpensThePageElseTheMessageList() {
        setForeground(true);
        // Foreground with a URL: the page opens directly, and urlTitle arrives as the "title"
        // extra.
        Intent page = open("https://example.org/notice");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/notice", page.getStringExtra("url"));
        assertEquals("考试通知", page.getStringExtra("title"));

        // An empty URL falls back to the message list.
        assertEquals(MyNewsActivity.class.getName(), open("").getComponent().getClassName());
    }

    @Test
    public void fromTheBackgroundThePushOpensHomeAndThenItsPage() {
        setForeground(false);
        // From the background the home screen is launched instead. It needs FLAG_ACTIVITY_NEW_TASK
        // because the start comes from a receiver rather than an activity.
        Intent home = open("https://example.org/notice");
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Creating the home screen with the push intent makes it start WebActivity itself, with
        // the URL carried over.
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/notice", page.getStringExtra("url"));

        // With an empty URL the home screen opens but starts nothing further.
        Intent plainHome = open("");
        HomePageActivity second = Robolectric.buildActivity(HomePageActivity.class, plainHome).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void aliasAndTagResultsReachTheirListener() {
        // Sequences 7 and 8 tell the two results apart, and only the tags result carries error
        // code 6002, so a mix-up between the keys would fail one of the asserts.
        JPushMessage alias = new JPushMessage();
        alias.setSequence(7);
        JPushMessage tags = new JPushMessage();
        tags.setSequence(8);
        tags.setErrorCode(6002);

        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").putExtra("operation", "alias").putExtra("message", alias));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").putExtra("operation", "tags").putExtra("message", tags));
        idleFor(0);

        // The dispatcher keeps the latest message for each operation name, so each lookup finds
        // the message sent under its own key.
        assertEquals(7, PushCallbackDispatcher.getInstance().lastResults.get("alias").getSequence());
        assertEquals(6002, PushCallbackDispatcher.getInstance().lastResults.get("tags").getErrorCode());
    }
}
