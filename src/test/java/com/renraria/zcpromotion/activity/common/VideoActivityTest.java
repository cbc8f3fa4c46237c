/*
 * Drives VideoActivity under Robolectric with two courses in its intent, against the backend that
 * Screens starts for each test. setUp registers a two-minute media length for each course's
 * DRM-server URL with ShadowMediaPlayer, and binds the projection service to the binder of a
 * ProjectionUpnpService set up by Robolectric, so that playing, seeking and casting can run.
 * play() builds the screen and waits until the player is prepared and the video detail has
 * arrived. The tests then check the playback controls, the kept position, casting to the one
 * screen found, and the empty device view without a network.
 */
package com.renraria.zcpromotion.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.bokecc.projection.ProjectionUpnpService;
import com.bokecc.projection.StandInScreen;
import com.renraria.zcpromotion.MyApp;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.bean.HomeAuditionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import unnamed.HtmlContentFragment;
import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends Screens {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can close the last screen built, and each play() replaces it.
     */
    private ActivityController<VideoActivity> controller;

    @Before
    public void setUp() throws Exception {
        // These match the ccId that play() builds: "CC" + (1000 + id) gives CC1001 for id 1 and
        // CC1002 for id 2.
        for (String ccId : new String[]{"CC1001", "CC1002"}) {
            // MediaInfo(120000, 0) gives each URL a duration of 120000 ms and no preparation
            // delay, so the shadow player can prepare these sources.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + MyApp.getDrmServerPort() + "/" + ccId),
                    new ShadowMediaPlayer.MediaInfo(120000, 0));
        }
        // A bindService call for this component gets this binder, which is what the casting tests
        // search through.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ProjectionUpnpService.class),
                Robolectric.setupService(ProjectionUpnpService.class).onBind(null));
    }

    @After
    public void tearDown() {
        // Skips a screen that is already destroyed, which would fail if it were destroyed a second
        // time.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds two courses and opens the screen at POS 0, so course 1 and its URL ending CC1001 are
     * played.
     */
    private VideoActivity play() {
        ArrayList<HomeAuditionBean> courses = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            HomeAuditionBean course = new HomeAuditionBean();
            course.id = id;
            course.ccId = "CC" + (1000 + id);
            course.vedioName = id == 1 ? "会计要素精讲" : "经济法基础串讲";
            course.teacherName = id == 1 ? "王老师" : "李老师";
            courses.add(course);
        }
        Intent intent = new Intent(app, VideoActivity.class).putParcelableArrayListExtra("DATAS", courses).putExtra("POS", 0);
        controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();
        // Both are awaited because the tests read the player state and the detail right after this
        // returns.
        until(() -> activity.isPrepared && activity.videoDetail != null);
        // One more looper pass runs the work posted when those results arrived.
        idleFor(0);
        return activity;
    }

    @Test
    public void playsTheCourseWithItsDetailsAndControls() {
        VideoActivity activity = play();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("http://127.0.0.1:" + MyApp.getDrmServerPort() + "/CC1001", activity.playUrl);
        assertEquals("会计要素精讲", activity.tv_video_name.getText().toString());
        assertEquals("主讲老师：王老师", activity.tv_teacher_name.getText().toString());
        // The detail request the screen sent carries the id of the course at POS 0.
        assertEquals(1, server.received("getVideoDetail").get(0).get("id").getAsInt());
        assertEquals(2, activity.viewPager.getAdapter().getItemCount());
        assertEquals("注册会计师，十年教龄", activity.videoDetail.labelIntroduce);
        // The HTML fragment shows up after the detail arrives, so the test waits until one of the
        // screen's fragments holds the course's introduction.
        until(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HtmlContentFragment && "<p>六大会计要素的定义与确认条件。</p>".equals(((HtmlContentFragment) fragment).html)) {
                    return true;
                }
            }
            return false;
        });

        // The same button toggles playback, and the player's own state is read after each click.
        click(activity.btnPlay);
        assertFalse(activity.mediaPlayer.isPlaying());
        click(activity.btnPlay);
        assertTrue(activity.mediaPlayer.isPlaying());

        // With 120000 ms of media, progress 50 lands at 60000 ms. The seek only happens when
        // tracking stops, so the listener is called by hand.
        activity.seekBar.setProgress(50);
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekBar);
        until(() -> activity.mediaPlayer.getCurrentPosition() >= 60000);
        until(() -> activity.currentTimeText.getText().toString().startsWith("01:0"));
        // Playback continues during the waits, so one more step of progress, 1.2 s at 1 of 100, is
        // allowed.
        assertTrue(activity.seekBar.getProgress() >= 50 && activity.seekBar.getProgress() < 52);

        click(activity.btnFullscreen);
        assertTrue(activity.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(activity.btnFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // While locked, a back press does not finish the screen. The second click unlocks it, so
        // the later clicks take effect.
        click(activity.btnLock);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(activity.btnLock);

        // Completion is called directly instead of playing the full two minutes. Replay must then
        // prepare again and hide the completion layout.
        activity.onCompletion(activity.mediaPlayer);
        assertEquals(View.VISIBLE, activity.layoutCompletion.getVisibility());
        click(activity.btnReplay);
        until(() -> activity.isPrepared);
        assertEquals(View.GONE, activity.layoutCompletion.getVisibility());

        // An error with what = 1 shows its code in the message and brings up the placeholder.
        // Retry must prepare again and resume playback.
        activity.onError(activity.mediaPlayer, 1, 0);
        idleFor(0);
        assertEquals("播放出现异常（1）", activity.errorText.getText().toString());
        assertEquals(View.VISIBLE, activity.layoutPlaceholder.getVisibility());
        click(activity.retryButton);
        until(() -> activity.isPrepared && activity.mediaPlayer.isPlaying());
    }

    @Test
    public void positionIsKeptAndRestored() {
        VideoActivity activity = play();
        // The seek goes to the player directly, and the wait is on the screen's own position field
        // following it.
        activity.mediaPlayer.seekTo(45000);
        until(() -> activity.currentPosition >= 45000);
        // Destroying the screen stores the position under the course's ccId. The upper bound of
        // 47000 allows for playback during the waits.
        controller.pause().stop().destroy();
        int kept = UserPrefs.getInt("CC1001");
        assertTrue(kept >= 45000 && kept < 47000);

        // Opening the same course again must resume from the kept position, within 2 s.
        VideoActivity again = play();
        until(() -> again.mediaPlayer.getCurrentPosition() >= kept);
        assertTrue(again.mediaPlayer.getCurrentPosition() < kept + 2000);
    }

    @Test
    public void castingFindsTheScreenPushesTheVideoDrivesItAndStops() {
        VideoActivity activity = play();
        click(activity.btnDevice);
        assertEquals(View.VISIBLE, activity.devicePanel.getVisibility());
        // The search is asynchronous, and the projection service offers exactly one screen.
        until(() -> activity.deviceList.size() == 1);
        assertEquals("本机投屏", activity.deviceList.get(0).getDevice().getDetails().getFriendlyName());
        StandInScreen screen = (StandInScreen) activity.deviceList.get(0).getDevice();

        // Clicking the first item of the device list pushes the playing URL to that screen and
        // starts it there.
        activity.deviceListView.performItemClick(activity.deviceAdapter.getView(0, null, activity.deviceListView), 0, 0);
        idleFor(0);
        assertEquals(activity.playUrl, screen.getUrl());
        assertEquals("PLAYING", screen.getState());
        assertTrue(activity.isCasting);
        assertEquals(View.VISIBLE, activity.layoutControls.getVisibility());
        assertEquals("正在投屏播放中", activity.statusText.getText().toString());

        // While casting, the play button drives the remote screen's state instead of the local
        // player.
        click(activity.btnPlay);
        assertEquals("PAUSED_PLAYBACK", screen.getState());
        assertEquals("已暂停", activity.statusText.getText().toString());
        click(activity.btnPlay);
        assertEquals("PLAYING", screen.getState());

        // One forward gives 52 and two backwards give 48, so each press changes the remote volume
        // by 2, starting from 50.
        click(activity.btnForward);
        assertEquals(52, screen.getVolume());
        click(activity.btnBackward);
        click(activity.btnBackward);
        assertEquals(48, screen.getVolume());

        // In this state btnRetry stops the remote playback and leaves casting.
        click(activity.btnRetry);
        assertEquals("STOPPED", screen.getState());
        assertFalse(activity.isCasting);
        assertEquals(View.GONE, activity.layoutControls.getVisibility());
    }

    @Test
    public void withoutANetworkNoScreenIsFoundAndTheEmptyViewShows() {
        VideoActivity activity = play();
        // The network is taken away before the click, so the search that the click starts sees
        // none.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        click(activity.btnDevice);
        until(() -> activity.layoutNoDevice.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.deviceList.size());
        assertEquals(View.GONE, activity.layoutDeviceList.getVisibility());
    }
}
