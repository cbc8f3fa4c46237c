/*
 * Robolectric tests for the course centre and the course list of one intention check which
 * requests reach the test server, what the screens show, and how a course click is gated by the
 * phone-state permission before a video opens. CourseActivity2 hosts a CourseFragment whose tabs
 * hold one CourseListFragment per intention. find searches the fragment tree for these by type and
 * by their ID argument. CourseActivity pages one intention's courses through its
 * SmartRefreshLayout. The tests check that the page number advances on load more and that a page
 * is requested again after a failed load.
 */
package com.renraria.zcpromotion.fragment.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.luck.picture.lib.tools.SPUtils;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.common.VideoActivity;
import com.renraria.zcpromotion.activity.home.course.CourseActivity;
import com.renraria.zcpromotion.activity.home.course.CourseActivity2;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.HomeAuditionBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import unnamed.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseCentreTest extends Screens {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Searches the activity's own fragments first, then one level down in each fragment's
     * children, and returns the first match or null. An intentionId of 0 matches any instance of
     * the type; otherwise the ID argument must equal it. Deeper nesting is not searched.
     */
    private static <T extends Fragment> T find(CourseActivity2 activity, Class<T> type, int intentionId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && (intentionId == 0 || fragment.getArguments().getInt("ID") == intentionId)) {
                return type.cast(fragment);
            }
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && (intentionId == 0 || child.getArguments().getInt("ID") == intentionId)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    @Test
    public void aTabPerIntentionACourseGridPerTabAndACourseOpensTheVideoAfterThePermission() {
        CourseActivity2 activity = Robolectric.buildActivity(CourseActivity2.class).setup().get();
        // The fragment is not there right after setup, so the lookup is retried through until
        // until it returns one.
        CourseFragment centre = until(() -> find(activity, CourseFragment.class, 0));
        // The two intentions from the server become two tabs, in the order the server sent them.
        until(() -> centre.tabLayout.tabsContainer.getChildCount() == 2);
        assertEquals("初级会计职称", ((TextView) centre.tabLayout.tabsContainer.getChildAt(0)).getText().toString());
        assertEquals("中级会计职称", ((TextView) centre.tabLayout.tabsContainer.getChildAt(1)).getText().toString());

        // The first tab's list is the one created with ID 1, matching the intentionId its request
        // sends.
        CourseListFragment first = until(() -> find(activity, CourseListFragment.class, 1));
        until(() -> first.videos.size() == 2);
        assertEquals(2, first.recyclerView.getAdapter().getItemCount());
        assertEquals(1, server.received("getAuditionList").get(0).get("intentionId").getAsInt());

        // Because the phone-state permission is not yet granted, the first click only shows the
        // confirm dialog and starts no screen.
        first.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleFor(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ConfirmDialog dialog = (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.confirmButton.performClick();
        idleFor(0);
        // never asked before: the system's prompt, not the settings page
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The grant is passed straight to the list fragment with request code 1, and the fragment
        // responds by storing isOpen as true.
        first.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(SPUtils.getInstance().getBoolean("isOpen"));

        // With the permission granted, a click opens VideoActivity with the clicked position as
        // POS and the whole list as DATAS, so index 1 holds the second course.
        first.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleFor(0);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("POS", -1));
        ArrayList<HomeAuditionBean> courses = video.getParcelableArrayListExtra("DATAS");
        assertEquals("经济法基础串讲", courses.get(1).vedioName);
    }

    @Test
    public void courseListOfAnIntentionPagesItsCourses() {
        Intent intent = new Intent(app, CourseActivity.class).putExtra("INTENTION_ID", 1).putExtra("INTENTION_NAME", "初级会计职称");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();

        // The test waits for exactly one page request and then idles, so the first page has
        // finished showing before its text is read.
        until(() -> server.received("getAuditionPage").size() == 1);
        idleFor(200);
        assertEquals(1, server.received("getAuditionPage").get(0).get("pageNum").getAsInt());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("会计要素精讲"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("初级会计职称"));
        ((SmartRefreshLayout) activity.findViewById(R.id.smart)).autoLoadMore();
        // Load more after page 1 requests pageNum 2.
        assertEquals(2, received("getAuditionPage", 2).get("pageNum").getAsInt());
    }

    @Test
    public void aFailedLoadMoreEndsAndItsPageIsAskedForAgain() throws Exception {
        Intent intent = new Intent(app, CourseActivity.class).putExtra("INTENTION_ID", 1).putExtra("INTENTION_NAME", "初级会计职称");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        until(() -> server.received("getAuditionPage").size() == 1);
        idleFor(200);
        SmartRefreshLayout smart = activity.findViewById(R.id.smart);
        // With the server down, loading page 2 fails; settle lets the layout finish that attempt
        // before the server comes back.
        server.down = true;
        smart.autoLoadMore();
        settle(smart);
        server.down = false;
        smart.autoLoadMore();
        // The retry asks for page 2 again, so a failed load does not advance the page counter.
        assertEquals(2, received("getAuditionPage", 2).get("pageNum").getAsInt());
    }

    @Test
    public void theCourseCentreShowsOnceAfterTheScreenIsRecreated() {
        ActivityController<CourseActivity2> controller = Robolectric.buildActivity(CourseActivity2.class).setup();
        // After recreation the existing CourseFragment must be restored rather than a second one
        // added beside it, so exactly one remains.
        controller.recreate();
        idleFor(0);
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CourseFragment).count());
    }
}
