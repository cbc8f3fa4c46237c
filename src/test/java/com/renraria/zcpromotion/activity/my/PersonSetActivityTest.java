/*
 * Robolectric tests drive the personal settings screen as a logged-in user against a test server.
 * They check what the screen shows, what reaches the server, what is stored in UserPrefs and what
 * is posted on the event bus. Each test builds a fresh PersonSetActivity after login. The test
 * object subscribes to EventBus itself, so posted MessageEvent types collect in events for later
 * checks. Child screens opened for a result are built from the captured intent and driven
 * directly. Their result intent is then passed back through onActivityResult, so the settings
 * screen sees the result a real return would carry.
 */
package com.renraria.zcpromotion.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.login.logout.LogoutActivity;
import com.renraria.zcpromotion.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PasswordEncoder;
import unnamed.UserPrefs;

/** Personal settings and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class PersonSetActivityTest extends Screens {
    /**
     * Rebuilt in setUp for every test, so no test sees another's edits.
     */
    private PersonSetActivity activity;
    /**
     * Message types received by onEvent, in arrival order; the tests only check whether a type is
     * present.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        login("13800000041");
        // Registering before the screen is built means events posted while it starts are captured
        // too.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is shared, so a leftover registration would keep this instance
        // receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.messageType);
    }

    /**
     * Rows are found by their position in the layout container: index 0 is the avatar, 1 the
     * nickname, 2 the sex and 3 the birthday, as the tests use them. Inserting a row shifts every
     * index.
     */
    private View profileRow(int index) {
        return activity.layout.getChildAt(index).findViewById(R.id.btn_item_layout);
    }

    /**
     * Same lookup in the account container layout1, where index 2 binds WeChat and index 4 cancels
     * the account.
     */
    private View accountRow(int index) {
        return activity.layout1.getChildAt(index).findViewById(R.id.btn_item_layout);
    }

    /**
     * Each call takes the next intent started for a result, so two calls read two different
     * launches.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void avatarIsPickedUploadedCroppedAndSaved() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(profileRow(0));
        // The request code is checked here because the same code is fed back in onActivityResult
        // below.
        assertEquals(188, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // The original and cropped files get different contents, so the upload fetched back later
        // shows which of the two was sent.
        File original = File.createTempFile("original", ".jpg");
        File cropped = File.createTempFile("cropped", ".jpg");
        Files.write(original.toPath(), "original".getBytes());
        Files.write(cropped.toPath(), "cropped".getBytes());
        LocalMedia media = new LocalMedia();
        media.setRealPath(original.getPath());
        media.setPath(original.getPath());
        media.setCutPath(cropped.getPath());
        media.setSize(cropped.length());
        // Wraps the single media item the way the picker returns it, then delivers it as a
        // successful result under the same request code.
        Intent result = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        activity.onActivityResult(188, Activity.RESULT_OK, result);
        // The upload completes asynchronously, and head_portrait becomes non-empty only once the
        // returned URL has been stored.
        until(() -> !UserPrefs.getUserInfo().head_portrait.isEmpty());
        String url = server.received("putJson").get(0).get("url").getAsString();
        assertEquals(url, UserPrefs.getUserInfo().head_portrait);
        // Downloading from the stored URL and reading the text cropped shows that the cut path was
        // uploaded, not the real path.
        try (okhttp3.Response uploaded = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals("cropped", uploaded.body().string());
        }
    }

    @Test
    public void nicknameSexAndBirthdayAreSavedOnBack() {
        click(profileRow(1));
        Intent nick = started();
        assertEquals("昵称", nick.getStringExtra("title"));
        // Built from the captured intent, the child screen receives the same title extra the
        // settings screen sent.
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class, nick).setup().get();
        change.etName.setText("小明");
        click(change.btnCommit);
        // The result is delivered by hand with the code the settings screen uses for the nickname;
        // 998 below is used for the sex field.
        activity.onActivityResult(999, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertEquals("小明", activity.valueViews.get(1).getText().toString());

        click(profileRow(2));
        ChangeActivity sex = Robolectric.buildActivity(ChangeActivity.class, started()).setup().get();
        click(sex.btnWoman);
        click(sex.btnCommit);
        activity.onActivityResult(998, Activity.RESULT_OK, shadowOf(sex).getResultIntent());
        assertEquals("女", activity.valueViews.get(2).getText().toString());

        click(profileRow(3));
        assertTrue(activity.birthdayPicker.dialog.isShowing());
        activity.birthdayPicker.setSelectedDate("2000-03-04");
        click(activity.birthdayPicker.btnOk);
        // The picked date 2000-03-04 is shown as month and day only (03月04日), while the full date
        // is what gets posted.
        assertEquals("03月04日", activity.valueViews.get(3).getText().toString());

        // Back is what sends the collected edits, so the stored user and the server are checked
        // only once the screen is finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(activity::isFinishing);
        assertEquals("小明", UserPrefs.getUserInfo().nickname);
        // Picking btnWoman is stored as sex 1.
        assertEquals(1, UserPrefs.getUserInfo().sex);
        assertEquals("2000-03-04", server.received("postJson").get(0).get("birthday").getAsString());
        assertTrue(events.contains(896));
    }

    @Test
    public void weChatIsBound() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // WeChat is made to look installed before the bind row is clicked.
        install("com.tencent.mm");
        click(accountRow(2));
        until(activity::isFinishing);
        // The bind request sends type 1.
        assertEquals(1, server.received("postCurrentUser").get(0).get("type").getAsInt());
    }

    @Test
    public void cancelAccountClearsTheUserAndClosesSettings() {
        click(accountRow(4));
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(997, forResult.requestCode);
        assertEquals(LogoutActivity.class.getName(), forResult.intent.getComponent().getClassName());

        // LogoutActivity is built from the intent the settings screen started, so its result code
        // can be read back afterwards.
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, forResult.intent).setup().get();
        click(logout.findViewById(R.id.btn_logout));
        click(dialog(logout).confirmButton);
        until(logout::isFinishing);
        assertFalse(UserPrefs.isLoggedIn());
        // Logging in again with the account's password must fail, which shows the account itself
        // is gone and not just the local session.
        assertThrows(AssertionError.class, () -> call("loginByPassword", "phone", "13800000041",
                "password", PasswordEncoder.encode("abc123")));
        assertTrue(events.contains(897));
        assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
        // Returning the logout result under the same request code closes the settings screen.
        activity.onActivityResult(997, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
