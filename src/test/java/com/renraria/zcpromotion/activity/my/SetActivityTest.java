/*
 * Robolectric tests for the settings screen cover the cache size and clearing it, the version
 * check with its download and install hand-off, the privacy agreement link, and logging out. setUp
 * logs a user in and subscribes the test to EventBus so posted message types collect in events. It
 * also empties the listener list of the shared DownloadManager. Each test then opens its own
 * SetActivity. The version popup is found through the activity window's decor view, while confirm
 * dialogs come from the base class helper.
 */
package com.renraria.zcpromotion.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.WebActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadManager;
import unnamed.UserPrefs;

/** Cache, version check with download and install, agreements, logout. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends Screens {
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        login("13800000051");
        EventBus.getDefault().register(this);
        // DownloadManager is reached through getInstance, so its listener list is shared. Emptying
        // it stops listeners left by an earlier test's activity from reacting here.
        DownloadManager.getInstance().listeners.clear();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.messageType);
    }

    private SetActivity open() {
        // Runs the full lifecycle, so whatever the screen loads at startup, such as the cache
        // size, is already shown.
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    private static View confirmPopup(SetActivity activity) {
        // Returns null while the version popup is not attached; the tests use this both to wait
        // for the popup and to check that it is absent.
        return activity.getWindow().getDecorView().findViewById(R.id.tv_confirm);
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // 2048 bytes in the cache directory make 2 KB, shown with two decimals as 2.00KB; clearing
        // the cache brings the display to 0B.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp").toPath(), new byte[2048]);
        SetActivity activity = open();
        assertEquals("2.00KB", activity.tvCache.getText().toString());
        click(activity.btnClearCache);
        click(dialog(activity).confirmButton);
        assertEquals("0B", activity.tvCache.getText().toString());
    }

    @Test
    public void theCacheDialogIsRestoredWhenTheScreenIsRecreated() {
        ActivityController<SetActivity> screen = Robolectric.buildActivity(SetActivity.class).setup();
        click(screen.get().btnClearCache);
        dialog(screen.get());
        // Recreating replaces the activity. The dialog must be found again on the new instance,
        // and cancelling it must remove the fragment tagged dialog.
        screen.recreate();
        click(dialog(screen.get()).cancelButton);
        until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SetActivity activity = open();
        click(activity.btnVersion);
        until(() -> confirmPopup(activity) != null);
        click(confirmPopup(activity));
        Intent install = null;
        // Checks started activities for up to 10 seconds, running queued work on each round, until
        // one with ACTION_VIEW appears; other launches are skipped.
        long end = System.currentTimeMillis() + 10000;
        while (install == null && System.currentTimeMillis() < end) {
            idleFor(0);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install = next;
            }
        }
        // The install hand-off carries the APK MIME type, and the downloaded file's size must
        // equal the total the task reported.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(activity.downloadTask.getPath());
        assertTrue(apk.length() > 0);
        assertEquals(apk.length(), activity.downloadTask.getTotal());
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SetActivity activity = open();
        click(activity.btnVersion);
        until(() -> confirmPopup(activity) != null);
        // The server goes down only after the popup has appeared, so the version check succeeds
        // and only the download fails.
        server.down = true;
        click(confirmPopup(activity));
        waitForToast("下载失败");
        // On failure the progress dialog must be dismissed as well as the toast being shown.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void upToDateVersionOffersNothing() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The installed versionCode is raised to 2 before the screen opens. No confirm popup
        // appears, even after the check response has arrived and queued work has run.
        info.versionCode = 2;
        SetActivity activity = open();
        click(activity.btnVersion);
        until(() -> !server.received("checkVersion").isEmpty());
        idleFor(0);
        assertNull(confirmPopup(activity));
    }

    @Test
    public void agreementsOpenTheWebPage() {
        SetActivity activity = open();
        click(activity.btnYs);
        // The agreement page is opened with a plain start, so it is read from the application
        // shadow's started-activity queue.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私协议", web.getStringExtra("title"));
    }

    @Test
    public void logoutClearsTheUser() {
        SetActivity activity = open();
        click(activity.btnOut);
        click(dialog(activity).confirmButton);
        until(activity::isFinishing);
        assertFalse(UserPrefs.isLoggedIn());
        // Logging out posts message type 897 and calls the logout endpoint exactly once.
        assertTrue(events.contains(897));
        assertEquals(1, server.received("logout").size());
    }
}
