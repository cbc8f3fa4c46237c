/*
 * Checks the "my" tab in its three session states, using helpers from Screens to log in, wait,
 * click and count requests. Logged out, it shows "未登录" and sends Set and Collect to LoginActivity,
 * while About opens directly. Logged in, it shows the profile, fetches the user again on
 * pull-to-refresh, and opens the Set and Collect screens. When the stored token is one the server
 * rejects, the stored user is cleared and login opens, both from the tab and from
 * HomePageActivity.
 */
package com.renraria.zcpromotion.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.network.ScaffoldHelper;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.HomePageActivity;
import com.renraria.zcpromotion.activity.login.LoginActivity;
import com.renraria.zcpromotion.activity.my.AboutActivity;
import com.renraria.zcpromotion.activity.my.CollectOrErrorActivity;
import com.renraria.zcpromotion.activity.my.SetActivity;
import com.renraria.zcpromotion.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserPrefs;

/** The my tab and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends Screens {

    /**
     * Hosts a new MyFragment in a bare AppCompatActivity. commitNow attaches it at once, and the
     * wait on tvName holds until its views are bound, so the fields can be read afterwards.
     */
    private MyFragment show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyFragment fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        until(() -> fragment.tvName != null);
        return fragment;
    }

    /**
     * Takes the next queued started-activity intent from the application shadow and returns its
     * class name. It returns null once the queue is empty, so each call consumes one launch in the
     * order they happened.
     */
    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutTabGatesEveryButtonButAbout() {
        MyFragment fragment = show();
        assertEquals("未登录", fragment.tvName.getText().toString());
        // While logged out, none of the scaffold's loading, blank or exception pages may be
        // showing.
        for (ScaffoldHelper.Page page : new ScaffoldHelper.Page[]{ScaffoldHelper.Page.LOADING,
                ScaffoldHelper.Page.BLANK, ScaffoldHelper.Page.EXCEPTION}) {
            assertNotEquals(View.VISIBLE, fragment.scaffoldHelper.pageMap.get(page).getVisibility());
        }
        // Set and Collect require a session, so each redirects to login; About is the only button
        // that opens its own screen here.
        click(fragment.btnSet);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        click(fragment.btnCollect);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        click(fragment.btnAbout);
        assertEquals(AboutActivity.class.getName(), nextStarted());
    }

    @Test
    public void loggedInTabShowsTheProfileAndOpensTheScreens() throws Exception {
        UserInfo user = login("13800000031");
        MyFragment fragment = show();
        until(() -> user.nickname.equals(fragment.tvName.getText().toString()));
        assertEquals("手机：13800000031", fragment.tvPhone.getText().toString());
        // The test expects the server to count two getUserInfo calls: the first from showing the
        // tab and the second from this refresh.
        fragment.smart.autoRefresh();
        received("getUserInfo", 2);
        click(fragment.btnSet);
        assertEquals(SetActivity.class.getName(), nextStarted());
        click(fragment.btnCollect);
        assertEquals(CollectOrErrorActivity.class.getName(), nextStarted());
        // Opening Collect from the tab leaves 2 stored under "error_or_collect".
        assertEquals(2, (int) UserPrefs.getInt("error_or_collect"));
    }

    @Test
    public void expiredSessionClearsTheUserAndOpensLogin() throws Exception {
        UserInfo user = login("13800000032");
        // Appending "0" keeps the user stored locally but makes the token differ from the one the
        // server issued, so the next authenticated call is refused as expired.
        user.token = user.token + "0";
        UserPrefs.saveUserInfo(user);
        MyFragment fragment = show();
        until(() -> !UserPrefs.isLoggedIn());
        until(() -> "未登录".equals(fragment.tvName.getText().toString()));

        // Stores the stale user again so the same expiry can be triggered a second time, now
        // through HomePageActivity.
        UserPrefs.saveUserInfo(user);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        until(() -> !UserPrefs.isLoggedIn());
        String started;
        // Other launches may be queued before login, so this skips them until LoginActivity turns
        // up or the queue runs dry (null fails the assertion).
        do {
            started = nextStarted();
        } while (started != null && !started.equals(LoginActivity.class.getName()));
        assertEquals(LoginActivity.class.getName(), started);
        // Login opens on top of the home screen rather than replacing it.
        assertFalse(home.isDestroyed());
    }
}
