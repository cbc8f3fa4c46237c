package com.renraria.zcpromotion;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.network.HttpHelper;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import server.BackendServer;
import unnamed.ApiService;
import unnamed.RequestBodyUtils;
import unnamed.UserPrefs;

/**
 * Test helpers for the screens: waiting on the paused main looper while the Rx io threads, timers
 * and the stand-in backend work, reading what a screen shows, and signing a user in.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts the stand-in backend on the app's port, waiting while another test run holds it. A new
     * backend knows no user, so a user kept from an earlier test is dropped.
     */
    public static BackendServer startBackend() throws Exception {
        UserPrefs.clearUserInfo();
        for (int i = 0; ; i++) {
            try {
                return BackendServer.start(18080);
            } catch (java.net.BindException e) {
                if (i == 600) {
                    throw e;
                }
                sleep(200);
            }
        }
    }

    /**
     * Gives the app a new default EventBus, so screens left open by earlier tests (still registered
     * on the old one) do not take this test's events.
     */
    public static void freshEventBus() throws Exception {
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until value gives something other than null or false (10 s at most). */
    public static <T> T until(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            sleep(20);
        }
        fail("timed out waiting");
        return null;
    }

    /** Runs the main looper for the given time. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The texts of the text views the user can see under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Registers a user with the backend by SMS code and keeps it as the logged-in user. */
    public static UserInfo login(BackendServer server, String phone) throws Exception {
        ApiService api = HttpHelper.getInstance().create(ApiService.class);
        api.sendSmsCode(RequestBodyUtils.create(new JSONObject().put("phone", phone).put("smsType", "REGISTER"))).blockingFirst();
        BaseResult<UserInfo> user = api.register(RequestBodyUtils.create(new JSONObject().put("phone", phone)
                .put("password", "abc123").put("code", server.lastSmsCode(phone)))).blockingFirst();
        UserPrefs.saveUserInfo(user.data);
        return user.data;
    }
}
