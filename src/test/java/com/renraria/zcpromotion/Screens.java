package com.renraria.zcpromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.tools.SPUtils;
import com.renraria.zcpromotion.bean.UserInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.BackendServer;
import unnamed.ConfirmDialog;
import unnamed.PasswordEncoder;
import unnamed.UserPrefs;

/**
 * Support for the screen tests. A test class that extends it gets, for each test, the stand-in
 * backend on the app's port 18080, users made through it, and the screens it launched closed after
 * it. The static helpers wait on the paused main looper while the Rx io thread, timers and the
 * backend work, read what a screen shows and press its views.
 */
public abstract class Screens {
    protected BackendServer server;
    private final List<ActivityController<?>> launched = new ArrayList<>();
    private final CompositeDisposable mainThreadWork = new CompositeDisposable();

    @Before
    public void setUpBackend() throws Exception {
        // This test's Rx work for the main thread stops when it ends: what goes on after it (an SMS
        // countdown runs for a minute) must not reach the screens it left while others run.
        Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                mainThreadWork.add(worker);
                return worker;
            }
        });
        server = startBackend();
    }

    @After
    public void tearDownBackend() {
        for (ActivityController<?> c : launched) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        mainThreadWork.dispose();
        RxAndroidPlugins.reset();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Starts the backend on the app's port, waiting while another test run holds it. The app's
     * preferences (kept across tests by SPUtils) start empty, and so do FileProvider's roots (kept
     * across tests, while each test has its own files folder).
     */
    public static BackendServer startBackend() throws Exception {
        SPUtils.getInstance(UserPrefs.PREF_NAME, Context.MODE_PRIVATE).clear(true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        for (int i = 0; ; i++) {
            try {
                return BackendServer.start(18080);
            } catch (BindException e) {
                if (i == 900) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * Gives the app a new default EventBus, so screens left open by earlier tests (still registered
     * on the old one) do not take this test's events.
     */
    public static void freshEventBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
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
        String token = UserPrefs.getUserInfo().token;
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), 1001, reply.get("code").getAsInt());
            return reply;
        }
    }

    /** Registers a user by SMS code (password encoded as the app does) and returns it. */
    protected UserInfo register(String phone, String password) throws IOException {
        call("sendSmsCode", "phone", phone, "smsType", "REGISTER");
        JsonObject user = call("register", "phone", phone, "password", PasswordEncoder.encode(password),
                "code", server.lastSmsCode(phone)).getAsJsonObject("data");
        return new Gson().fromJson(user, UserInfo.class);
    }

    /** Registers a user and keeps it as the logged-in user. */
    protected UserInfo login(String phone) throws IOException {
        UserInfo user = register(phone, "abc123");
        UserPrefs.saveUserInfo(user);
        return user;
    }

    /** Waits until the backend has received count calls of a method; returns the count-th. */
    protected JsonObject received(String method, int count) {
        until(() -> server.received(method).size() >= count);
        return server.received(method).get(count - 1);
    }

    /**
     * Launches a screen (closed after the test) on a phone that gives its device id to a guest, with
     * the phone permission granted and the teaching tip already seen.
     */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        SPUtils.getInstance().put("do_teach", true);
        intent.setClass(app, type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        idleFor(0);
        return controller.get();
    }

    /** Launches the screen that the given one asked to start. */
    protected <T extends Activity> T launchNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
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

    /** Runs the main looper for the given real time (0: once). */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running the timers due. */
    public static void later(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper, its clock moving on, until a pull on the layout has settled. */
    public static void settle(SmartRefreshLayout layout) {
        until(() -> {
            later(Duration.ofMillis(100));
            return layout.getState() == RefreshState.None;
        });
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View view) {
        idleFor(0);
        view.performClick();
        idleFor(0);
    }

    public static void type(TextView view, String text) {
        view.setText(text);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        until(() -> text.equals(lastToast()));
    }

    /** Makes an app (WeChat, QQ) look installed. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The texts the user can see under root, in layout order, each followed by "|". */
    public static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Measures and lays the screen out at the display's size, as a frame would. */
    public static void layout(Activity activity) {
        idleFor(0);
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        idleFor(0);
    }

    /** The item view at a position of a list, laid out first. */
    public static View item(RecyclerView list, int position) {
        int width = list.getWidth() > 0 ? list.getWidth() : list.getResources().getDisplayMetrics().widthPixels;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    /** The ConfirmDialog the screen shows, once its views are there. */
    public static ConfirmDialog dialog(FragmentActivity activity) {
        ConfirmDialog dialog = until(() -> (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        until(() -> dialog.confirmButton != null);
        return dialog;
    }

    /** Presses confirm on the ConfirmDialog shown, after checking its text. */
    public static void confirm(FragmentActivity activity, String text) {
        ConfirmDialog dialog = dialog(activity);
        String shown = dialog.messageView.getText().toString();
        assertTrue("dialog shows " + shown, shown.contains(text));
        click(dialog.confirmButton);
    }
}
