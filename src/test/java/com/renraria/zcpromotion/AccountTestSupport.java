package com.renraria.zcpromotion;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.tools.SPUtils;
import com.network.HttpHelper;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.UserInfo;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import unnamed.ApiService;
import unnamed.ConfirmDialog;
import unnamed.PasswordEncoder;
import unnamed.RequestBodyUtils;
import unnamed.UserPrefs;

/**
 * Shared steps of the account and my-tab screen tests: the backend, users made through the API,
 * and waiting for the Rx io thread while the paused main looper runs.
 */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /**
     * Starts the backend; the app's preferences (kept across tests by SPUtils) start empty, and so
     * do FileProvider's roots (kept across tests, while each test has its own files folder).
     */
    public static BackendServer startServer() throws Exception {
        SPUtils.getInstance(UserPrefs.PREF_NAME, Context.MODE_PRIVATE).clear(true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return BackendServer.start(18080);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(TextView view, String text) {
        view.setText(text);
    }

    /** Registers a user through the API (password encoded as the app does) and returns it. */
    public static UserInfo register(BackendServer server, String phone, String password) throws Exception {
        ApiService api = HttpHelper.getInstance().create(ApiService.class);
        api.sendSmsCode(RequestBodyUtils.create(new JSONObject().put("phone", phone).put("smsType", "REGISTER"))).blockingFirst();
        BaseResult<UserInfo> user = api.register(RequestBodyUtils.create(new JSONObject().put("phone", phone)
                .put("password", PasswordEncoder.encode(password)).put("code", server.lastSmsCode(phone)))).blockingFirst();
        return user.data;
    }

    /** Registers a user and stores it as the logged-in user. */
    public static UserInfo loginAs(BackendServer server, String phone) throws Exception {
        UserInfo user = register(server, phone, "abc123");
        UserPrefs.saveUserInfo(user);
        return user;
    }

    /** Presses the confirm button of the ConfirmDialog the activity shows. */
    public static void confirmDialog(FragmentActivity activity) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ConfirmDialog dialog = (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> dialog.confirmButton != null);
        click(dialog.confirmButton);
    }

    /** Makes the WeChat or QQ app look installed. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
