/*
 * Robolectric tests drive the home screen against a local backend stub. Each test starts the
 * server with a chosen offered version. It then launches the activity and waits until the drawer
 * list has its two items. After that it checks one behaviour: the first-run agreement, the
 * drawer's intention choice and its storage, the update check, download and forced exit, tabs and
 * events, the study timer, or the advert popup. tearDown destroys any live activity and stops the
 * server, so every test must call startServer first.
 */
package com.renraria.zcpromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.tools.SPUtils;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.activity.login.LoginActivity;
import com.renraria.zcpromotion.activity.my.SetActivity;
import com.renraria.zcpromotion.bean.AdvertBean;
import com.renraria.zcpromotion.bean.HomeIntentionBean;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.fragment.home.HomeFragment;
import com.renraria.zcpromotion.view.CoerceAgreeDialog;
import com.renraria.zcpromotion.view.poppup.AdvertPopup;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import server.BackendServer;
import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    /**
     * Used to build intents and to reach the permission and package-manager shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Holds the latest launched activity. A test that destroys it without relaunching sets this to
     * null, so tearDown skips it.
     */
    private ActivityController<HomePageActivity> controller;

    /** Starts the backend with the version it offers changed (versionCode, minVersionCode). */
    private void startServer(int versionCode, int minVersionCode) throws Exception {
        // The stub data is read fresh on each call, and only its version object is changed.
        // startServer(2, 1) offers version 2 while 1 is still allowed. startServer(2, 2) makes 2
        // the minimum, so the update is forced.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("version").addProperty("versionCode", versionCode);
        data.getAsJsonObject("version").addProperty("minVersionCode", minVersionCode);
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The backend gets the edited file through a system property that is set only around the
        // startBackend call.
        System.setProperty("backend.data", file.getPath());
        server = Screens.startBackend();
        System.clearProperty("backend.data");
        // Clears a stored intention choice, so a choice saved by an earlier test does not carry
        // over.
        UserPrefs.putString("topic_object", "");
        Screens.freshEventBus();
    }

    private HomePageActivity launch(Intent intent) {
        // setup runs create, start, resume and visible. The wait for two drawer items makes sure
        // the intention list has come from the server before a test looks at it.
        controller = Robolectric.buildActivity(HomePageActivity.class, intent).setup();
        HomePageActivity activity = controller.get();
        Screens.until(() -> activity.recyclerView.getAdapter().getItemCount() == 2);
        return activity;
    }

    private HomePageActivity launchAgreed() {
        // True skips the first-run agreement dialog.
        SPUtils.getInstance().put("login_agree", true);
        return launch(new Intent(app, HomePageActivity.class));
    }

    /**
     * Searches the fragments held by the activity's fragment manager and fails the test when no
     * home tab is among them.
     */
    private static HomeFragment homeFragment(HomePageActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * The confirm popup is looked for among the decor view's direct children only; returns null
     * while none is shown.
     */
    private static ConfirmPopupView confirmPopup(HomePageActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ConfirmPopupView) {
                return (ConfirmPopupView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Steps the activity through pause, stop and destroy in order. The server is stopped
            // even when no activity was launched.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void firstRunAgreementIsAskedUntilAcceptedAndItsLinksOpenTheAgreements() throws Exception {
        startServer(1, 1);
        // False makes the launch show the agreement dialog.
        SPUtils.getInstance().put("login_agree", false);
        HomePageActivity activity = launch(new Intent(app, HomePageActivity.class));
        CoerceAgreeDialog dialog = (CoerceAgreeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((Spanned) dialog.content0.getText()).getSpans(0, dialog.content0.length(), ClickableSpan.class)[0].onClick(dialog.content0);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("用户协议", link.getStringExtra("title"));

        // Accepting closes the dialog and stores login_agree. The two not-null checks show that
        // the live engine and the share platform config are set up by then.
        Screens.click(dialog.sureText);
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance().getBoolean("login_agree"));
        assertNotNull(DWLiveEngine.getInstance());
        assertNotNull(PlatformConfig.weixinId);
        controller.pause().stop().destroy();

        // A relaunch after acceptance must not show the dialog again.
        launch(new Intent(app, HomePageActivity.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusingTheAgreementTwiceClosesTheApp() throws Exception {
        startServer(1, 1);
        SPUtils.getInstance().put("login_agree", false);
        HomePageActivity activity = launch(new Intent(app, HomePageActivity.class));
        CoerceAgreeDialog dialog = (CoerceAgreeDialog) ShadowDialog.getLatestDialog();

        // The first refusal keeps the dialog open and reveals content3. The second refusal
        // finishes the activity, and no consent is stored.
        Screens.click(dialog.tvCancel);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.content3.getVisibility());
        Screens.click(dialog.tvCancel);

        assertTrue(activity.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("login_agree"));
    }

    @Test
    public void drawerListsTheIntentionsAndTheChoiceIsStoredAndRestored() throws Exception {
        startServer(1, 1);
        HomePageActivity activity = launchAgreed();
        HomeFragment home = homeFragment(activity);
        assertTrue(Screens.texts(home.getView()).contains("初级·初级会计实务"));
        // With nothing stored, the home tab shows the first intention, stores subject 11 and asks
        // for scores with it.
        assertEquals(11, (int) UserPrefs.getInt("topic_subject_id"));
        // The score request completes asynchronously, so the test waits for it before reading its
        // subject.
        Screens.until(() -> server.received("getMyScoreInfo").size() == 1);
        assertEquals(11, server.received("getMyScoreInfo").get(0).get("subject").getAsInt());

        // Opening the drawer and idling lets the list lay out, so a view holder exists at position
        // 1.
        activity.drawerLayout.openDrawer(GravityCompat.START);
        Screens.idleFor(0);
        // Tapping the second intention (parent 2, child 21) changes the home text, saves the
        // choice as JSON under topic_object, and requests scores again for subject 21.
        Screens.click(activity.recyclerView.findViewHolderForAdapterPosition(1).itemView);

        assertTrue(Screens.texts(home.getView()).contains("中级·中级会计实务"));
        HomeIntentionBean stored = new com.google.gson.Gson().fromJson(UserPrefs.getString("topic_object"), HomeIntentionBean.class);
        assertEquals(2, stored.parentId);
        assertEquals(21, stored.childId);
        Screens.until(() -> server.received("getMyScoreInfo").size() == 2);
        assertEquals(21, server.received("getMyScoreInfo").get(1).get("subject").getAsInt());
        assertEquals("0%", home.tvTruePoint.getText().toString());
        controller.pause().stop().destroy();

        // A new launch reads topic_object back, so the choice outlives the activity.
        HomePageActivity again = launchAgreed();
        assertTrue(Screens.texts(homeFragment(again).getView()).contains("中级·中级会计实务"));
    }

    @Test
    public void upToDateAppOffersNoUpdate() throws Exception {
        startServer(1, 1);
        HomePageActivity activity = launchAgreed();
        // The version check sends the app's own versionCode, 1 here. Idling 200 ms gives any popup
        // time to appear before the test asserts that none did.
        Screens.until(() -> server.received("getVersionInfo").size() == 1);
        Screens.idleFor(200);

        assertEquals(1, server.received("getVersionInfo").get(0).get("versionCode").getAsInt());
        assertNull(confirmPopup(activity));
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        // Version 2 is offered while 1 is still allowed. The installed app and the archive at the
        // download path are given the same signature.
        startServer(2, 1);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Signature signature = new Signature("0102");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signature};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signature};
        String apk = new File(app.getExternalFilesDir("Download"), "zcpromotion-1.1.apk").getPath();
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk, archive);

        HomePageActivity activity = launchAgreed();
        ConfirmPopupView popup = Screens.until(() -> confirmPopup(activity));
        assertTrue(Screens.texts(popup).contains("新版本:v1.1"));
        // A second activity is started to show that the installer is launched from the home
        // activity, not from the one on top.
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        Screens.click(popup.findViewById(R.id.tv_confirm));

        Intent install = Screens.until(() -> shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Max and progress both equal the saved file's size, so the progress dialog followed the
        // whole download.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        byte[] file = Files.readAllBytes(Paths.get(apk));
        assertEquals(file.length, progress.getMax());
        assertEquals(file.length, progress.getProgress());
    }

    @Test
    public void aDownloadThatCannotBeSavedClosesTheProgressAndSaysSo() throws Exception {
        startServer(2, 2);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A directory at the apk's path means the file cannot be written, so the download must
        // fail.
        new File(app.getExternalFilesDir("Download"), "zcpromotion-1.1.apk").mkdirs();
        HomePageActivity activity = launchAgreed();
        ConfirmPopupView popup = Screens.until(() -> confirmPopup(activity));
        Screens.click(popup.findViewById(R.id.tv_confirm));

        Screens.waitForToast("下载失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusingAForcedUpdateExits() throws Exception {
        // The installed versionCode 1 is below the minimum 2, so cancelling the update finishes
        // the activity.
        startServer(2, 2);
        HomePageActivity activity = launchAgreed();
        ConfirmPopupView popup = Screens.until(() -> confirmPopup(activity));

        Screens.click(popup.findViewById(R.id.tv_cancel));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchTheDrawerFollowsAndEventsGoHomeOrToLogin() throws Exception {
        startServer(1, 1);
        HomePageActivity activity = launchAgreed();

        // The course tab is page 1 and locks the drawer closed. My tab is page 2.
        Screens.click(activity.btnCourse);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.getDrawerLockMode(GravityCompat.START));
        Screens.click(activity.btnMy);
        assertEquals(2, activity.viewPager.getCurrentItem());

        // Type 898 goes back to page 0 and unlocks the drawer.
        EventBus.getDefault().post(new MessageEvent(898));
        Screens.idleFor(0);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout.getDrawerLockMode(GravityCompat.START));

        // Clears earlier started intents, so the next one read is the one caused by event 893.
        shadowOf(activity).clearNextStartedActivities();
        // Type 893 opens login while the home activity stays open.
        EventBus.getDefault().post(new MessageEvent(893));
        Screens.idleFor(0);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    /**
     * Counts posted events of type 894, the home page's study timer tick.
     */
    public static class StudyTicks {
        int count;

        @Subscribe
        public void onEvent(MessageEvent event) {
            if (event.messageType == 894) {
                count++;
            }
        }
    }

    @Test
    public void leavingTheHomePageStopsItsStudyTimer() throws Exception {
        startServer(1, 1);
        launchAgreed();
        StudyTicks ticks = new StudyTicks();
        EventBus.getDefault().register(ticks);
        // After 31 seconds of advanced time, exactly one tick has been sent.
        Screens.later(Duration.ofSeconds(31));
        assertEquals(1, ticks.count);

        controller.pause().stop().destroy();
        // Null, so tearDown does not destroy the activity again.
        controller = null;
        // With the activity destroyed, 61 more seconds add no tick.
        Screens.later(Duration.ofSeconds(61));
        assertEquals(1, ticks.count);
    }

    @Test
    public void advertShowsOpensItsPageOnATapAndClosesByItself() throws Exception {
        startServer(1, 1);
        SPUtils.getInstance().put("login_agree", true);
        AdvertBean advert = new AdvertBean();
        advert.todayOrNext = 0;
        advert.url = "https://example.org/advert";
        advert.title = "活动";
        advert.imageUrl = "http://127.0.0.1:18080/img/advert.png";
        // The advert reaches the activity as the ADVERT_BEAN extra, and its image is served by the
        // local backend.
        HomePageActivity activity = launch(new Intent(app, HomePageActivity.class).putExtra("ADVERT_BEAN", advert));
        AdvertPopup popup = Screens.until(() -> {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof AdvertPopup) {
                    return (AdvertPopup) decor.getChildAt(i);
                }
            }
            return null;
        });

        // Tapping the image opens the advert's url and title in WebActivity. The popup then closes
        // without any further tap.
        Screens.click(popup.imageView);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/advert", page.getStringExtra("url"));
        assertEquals("活动", page.getStringExtra("title"));

        Screens.until(() -> !popup.isShow());
    }
}
