package com.renraria.zcpromotion.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.tools.SPUtils;
import com.renraria.zcpromotion.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.BackendServer;
import unnamed.ConfirmDialog;
import unnamed.UserPrefs;

/**
 * Runs the practice screens against the stand-in backend on the app's port 18080: starts it, lets
 * guests have a device id and the phone permission, logs a user in, launches screens and waits for
 * the Rx io thread by idling the paused main looper.
 */
public abstract class ScreenTestSupport {
    protected BackendServer server;
    protected String token;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void startBackend() throws Exception {
        // The app's port; other test runs may hold it for a while.
        for (int i = 0; server == null; i++) {
            try {
                server = BackendServer.start(18080);
            } catch (java.net.BindException e) {
                if (i == 900) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        // SPUtils keeps its preferences across tests: each test starts with no user
        SPUtils.getInstance(UserPrefs.PREF_NAME, Context.MODE_PRIVATE).clear(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        SPUtils.getInstance().put("do_teach", true);
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    /** Registers a new user on the backend and stores it as the logged-in user. */
    protected void login(String phone) throws IOException {
        call("sendSms", "phone", phone, "smsType", "REGISTER");
        JsonObject user = call("register", "phone", phone, "password", "pw123456",
                "code", server.lastSmsCode(phone)).getAsJsonObject("data");
        UserInfo info = new Gson().fromJson(user, UserInfo.class);
        UserPrefs.saveUserInfo(info);
        token = info.token;
    }

    /** One backend call made directly, as the logged-in user when there is one. */
    protected JsonObject call(String method, Object... keyValues) throws IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:18080/auth/user/current")
                .header("Api-Method", method)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), 1001, reply.get("code").getAsInt());
            return reply;
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Launches the screen that the given one asked to start. */
    protected <T extends Activity> T launchNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while the Rx io thread works. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the backend has received the given number of calls of a method. */
    protected JsonObject received(String method, int count) {
        waitUntil(method, () -> server.received(method).size() >= count);
        return server.received(method).get(count - 1);
    }

    protected void later(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The ConfirmDialog a screen shows: its text, and a press on confirm or cancel. */
    protected ConfirmDialog dialog(FragmentActivity activity) {
        waitUntil("dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Presses confirm on the ConfirmDialog shown, after checking its text. */
    protected void confirm(FragmentActivity activity, String text) {
        ConfirmDialog dialog = dialog(activity);
        String shown = dialog.messageView.getText().toString();
        if (!shown.contains(text)) {
            fail("dialog shows " + shown);
        }
        dialog.confirmButton.performClick();
        idle();
    }

    /** Every text shown under the view, in order, joined by "|". */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Measures and lays the screen out at the display's size, as a frame would. */
    protected void layout(Activity activity) {
        idle();
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        idle();
    }

    /** The item view at a position of a list, laid out first. */
    protected View item(RecyclerView list, int position) {
        int width = list.getWidth() > 0 ? list.getWidth() : list.getResources().getDisplayMetrics().widthPixels;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }
}
