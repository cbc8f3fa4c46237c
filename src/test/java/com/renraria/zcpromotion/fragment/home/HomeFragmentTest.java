/*
 * Robolectric tests for the home tab of HomePageActivity check the score card, the exam-date
 * calendar, the practice cards for guests and for logged-in users, the banners, the course items
 * and the jump to the course tab. launch builds the activity, finds its HomeFragment and waits for
 * the course list and the score request before a test inspects anything. tearDown then takes the
 * same controller through pause, stop and destroy. Data reaches the fragment from the test server,
 * and some tests seed it first through ApiService calls on the shared HttpHelper client. Cards and
 * course items are clicked through the adapter's listener, and most results are read as the next
 * started activity.
 */
package com.renraria.zcpromotion.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.SPUtils;
import com.network.HttpHelper;
import com.renraria.zcpromotion.HomePageActivity;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.common.VideoActivity;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.activity.home.classify.ChapterPracticeActivity;
import com.renraria.zcpromotion.activity.home.classify.ClockInActivity;
import com.renraria.zcpromotion.activity.home.classify.CollectOrErrorActivity;
import com.renraria.zcpromotion.activity.home.classify.LnTopicActivity;
import com.renraria.zcpromotion.activity.home.classify.MockTestActivity;
import com.renraria.zcpromotion.activity.login.LoginActivity;
import com.renraria.zcpromotion.bean.HomeAuditionBean;
import com.renraria.zcpromotion.view.poppup.CalendarViewPopup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ApiService;
import unnamed.ConfirmDialog;
import unnamed.RequestBodyUtils;
import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends Screens {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch, or directly in a test; tearDown depends on every test having built one.
     */
    private ActivityController<HomePageActivity> controller;
    private HomePageActivity activity;

    @Before
    public void setUp() throws Exception {
        // Preferences are preset before any screen is built, so each test launches from the same
        // stored state.
        SPUtils.getInstance().put("login_agree", true);
        UserPrefs.putString("topic_object", "");
    }

    @After
    public void tearDown() {
        // Taking the activity through to destroy releases the screen after each test.
        controller.pause().stop().destroy();
    }

    private HomeFragment launch() {
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        activity = controller.get();
        HomeFragment home = null;
        // If several HomeFragments were present the last one would be kept; the waits below assume
        // at least one exists.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        HomeFragment found = home;
        // Two course items and a single score request mark the first load as complete, and idleFor
        // then lets remaining queued work run before the checks.
        until(() -> found.recyclerView.getAdapter().getItemCount() == 2);
        until(() -> server.received("getMyScoreInfo").size() == 1);
        idleFor(100);
        return home;
    }

    private static void clickItem(RecyclerView list, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter's item listener is called directly with the position, so a card that is not
        // laid out can still be clicked. Queued work then runs so any started activity is
        // recorded.
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
        idleFor(0);
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Looks only at direct children of the decor view and returns null when the popup is not
     * attached.
     */
    private CalendarViewPopup calendar() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof CalendarViewPopup) {
                return (CalendarViewPopup) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void scoreCardShowsDoneCorrectAccuracyAndExamCountdown() throws Exception {
        login("13800000001");
        ApiService api = HttpHelper.getInstance().create(ApiService.class);
        // Two answers to the same bank, one with result 1 and one with result 2, give 2 done, 1
        // correct and 1 / 2 = 50%.
        api.submitAnswer("/auth/user/current", RequestBodyUtils.create(new JSONObject().put("topicBank", 101)
                .put("topicId", 1001).put("answer", "A").put("result", 1).put("topicBankType", 1))).blockingFirst();
        api.submitAnswer("/auth/user/current", RequestBodyUtils.create(new JSONObject().put("topicBank", 101)
                .put("topicId", 1002).put("answer", "A").put("result", 2).put("topicBankType", 1))).blockingFirst();
        // The exam is set 122 days and 12 hours from now. The countdown shows 123, as the digits
        // 1, 2 and 3 in tvDay2, tvDay1 and tvDay0, so the half day counts as a whole day.
        long examTime = System.currentTimeMillis() + (122L * 24 + 12) * 3600 * 1000;
        api.updateExamTime(RequestBodyUtils.create(new JSONObject().put("subject", 11).put("examTime", examTime))).blockingFirst();

        HomeFragment home = launch();

        assertEquals("2道", home.tvDoNum.getText().toString());
        assertEquals("1道", home.tvDoTrueNum.getText().toString());
        assertEquals("50%", home.tvTruePoint.getText().toString());
        assertEquals("1", home.tvDay2.getText().toString());
        assertEquals("2", home.tvDay1.getText().toString());
        assertEquals("3", home.tvDay0.getText().toString());
    }

    @Test
    public void examDatePickedOnTheCalendarIsSavedByConfirmOrByOk() throws Exception {
        login("13800000002");
        HomeFragment home = launch();

        // The first press opens the calendar and changes the button label to 确认. The second press
        // saves the picked time with subject 11, closes the popup and restores the label.
        click(home.btnChangeDays);
        CalendarViewPopup popup = calendar();
        assertTrue(popup.isShow());
        assertEquals("确认", home.tvChange.getText().toString());
        long picked = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        // selectedTimeMillis is set directly instead of tapping a day, so the saved examTime must
        // equal it to the millisecond.
        popup.selectedTimeMillis = picked;
        click(home.btnChangeDays);
        until(() -> server.received("updateExamTime").size() == 1);
        assertEquals(picked, server.received("updateExamTime").get(0).get("examTime").getAsLong());
        assertEquals(11, server.received("updateExamTime").get(0).get("subject").getAsInt());
        until(() -> !popup.isShow());
        assertEquals("修改", home.tvChange.getText().toString());

        // After reopening, okButton on the popup saves as well; a time one day later is sent as
        // the second update.
        click(home.btnChangeDays);
        popup.selectedTimeMillis = picked + 24L * 3600 * 1000;
        click(popup.okButton);
        until(() -> server.received("updateExamTime").size() == 2);
        assertEquals(picked + 24L * 3600 * 1000, server.received("updateExamTime").get(1).get("examTime").getAsLong());
    }

    @Test
    public void guestCardsAskForThePhonePermissionThenOpenTheirScreens() {
        // There is no login here, so the cards act in guest mode.
        HomeFragment home = launch();

        // Without the permission, card 1 starts nothing; only the confirm dialog tagged dialog
        // appears.
        clickItem(home.recyclerViewCards, 1);
        assertNull(next());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ConfirmDialog);
        // never asked before: the system's prompt, not the settings page; its answer comes back here
        confirm(activity, "游客模式需授权获取IMEI信息");
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // The request code and permission are taken from what the activity actually asked for, so
        // the denial reaches the same handler, which shows the failure toast.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授权失败", lastToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once the permission is granted, cards 0 to 3 open these screens in order. Each gets
        // SUBJECT_ID 11 and has the matching topic_type_key stored.
        Class<?>[] screens = {ClockInActivity.class, ChapterPracticeActivity.class, LnTopicActivity.class, MockTestActivity.class};
        String[] keys = {"TOPIC_CLOCK", "CHAPTER", "OLD_EXAM", "SIMULATION"};
        for (int i = 0; i < screens.length; i++) {
            clickItem(home.recyclerViewCards, i);
            Intent intent = next();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(11, intent.getIntExtra("SUBJECT_ID", 0));
            assertEquals(keys[i], UserPrefs.getString("topic_type_key"));
        }
        // For a guest, card 4 leads to the login screen.
        clickItem(home.recyclerViewCards, 4);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loggedInCardsOpenFavouritesAndErrors() throws Exception {
        login("13800000003");
        HomeFragment home = launch();

        // When logged in, card 4 opens CollectOrErrorActivity with error_or_collect set to 2 and
        // card 5 with 1. The same screen serves both cases, distinguished by this stored value.
        clickItem(home.recyclerViewCards, 4);
        Intent favourites = next();
        assertEquals(CollectOrErrorActivity.class.getName(), favourites.getComponent().getClassName());
        assertEquals(2, (int) UserPrefs.getInt("error_or_collect"));
        clickItem(home.recyclerViewCards, 5);
        assertEquals(CollectOrErrorActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(1, (int) UserPrefs.getInt("error_or_collect"));
    }

    @Test
    public void favouritesAndErrorsWaitForTheSubjects() throws Exception {
        login("13800000004");
        // The server is down from the start, so launch's waits on loaded data would never be met.
        // The activity is therefore built directly and given time to settle.
        server.down = true;
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        activity = controller.get();
        idleFor(300);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get();
        // Because the subjects never loaded, neither card starts a screen.
        clickItem(home.recyclerViewCards, 4);
        clickItem(home.recyclerViewCards, 5);
        assertNull(next());
    }

    @Test
    public void anExamDateThatFailedToSaveIsSavedWhenTheCalendarCloses() throws Exception {
        login("13800000005");
        HomeFragment home = launch();
        click(home.btnChangeDays);
        CalendarViewPopup popup = calendar();
        long picked = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        popup.selectedTimeMillis = picked;
        // The first save fails with a timeout toast while the popup stays open. Pressing ok after
        // the server is back sends the same picked time again.
        server.down = true;
        click(home.btnChangeDays);
        waitForToast("网络超时");
        server.down = false;
        click(popup.okButton);
        assertEquals(picked, received("updateExamTime", 1).get("examTime").getAsLong());
    }

    @Test
    public void bannersOpenTheirPageCoursesOpenTheVideoAndMoreCoursesShowsTheCourseTab() {
        HomeFragment home = launch();
        // The banner must be visible with both items loaded before a page is clicked.
        until(() -> home.banner.getVisibility() == View.VISIBLE && home.banner.getRealCount() == 2);

        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the holder at the
        // current item is the banner on screen.
        RecyclerView pages = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
        click(until(() -> pages.findViewHolderForAdapterPosition(home.banner.getViewPager2().getCurrentItem())).itemView);
        Intent page = next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith(".mof.gov.cn/"));

        // Without the phone-state permission, course item 1 starts nothing. The same click after
        // granting opens VideoActivity at POS 1 with both courses.
        clickItem(home.recyclerView, 1);
        assertNull(next());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        clickItem(home.recyclerView, 1);
        Intent video = next();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("POS", -1));
        assertEquals(2, video.getParcelableArrayListExtra("DATAS").size());
        HomeAuditionBean course = (HomeAuditionBean) video.getParcelableArrayListExtra("DATAS").get(1);
        assertTrue(course.vedioEnclosure.endsWith("/img/course-2.png"));

        // More courses switches the host's pager to page 1 and checks the course radio button.
        click(home.btnMoreCourse);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.btnCourse)).isChecked());
    }
}
