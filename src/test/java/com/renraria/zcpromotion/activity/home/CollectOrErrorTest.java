/*
 * Covers two screens for the error book and the favourites: one opened from home for a single
 * subject, and one in the my tab with a tab per subject. Which list a screen shows comes from the
 * error_or_collect preference, 1 for errors and 2 for favourites, written before each launch. The
 * home screen also takes its subject as a ChildsBean under DATA. Each test seeds the server
 * through call and reads the counts from the AllClassifyFragment views. It then follows their
 * buttons into the topic screens, clears or consolidates, and checks the request that went out and
 * the screen's message afterwards.
 */
package com.renraria.zcpromotion.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;


import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.home.classify.CollectOrErrorActivity;
import com.renraria.zcpromotion.activity.home.classify.LnTopicActivity;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;
import com.renraria.zcpromotion.fragment.common.AllClassifyFragment;
import com.renraria.zcpromotion.view.poppup.CustomGridPopup;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPrefs;

/**
 * Favourites and errors by category, from home and from the my tab: the counts per bank
 * type, each list opened, favourites cleared, solved errors consolidated.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectOrErrorTest extends Screens {

    /**
     * Reads a counter from the fragment's inflated view, so callers wait for getView to be
     * non-null first.
     */
    private static String text(AllClassifyFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void homeFavouritesCountOpenAndClear() throws Exception {
        login("13800000061");
        // Topics 1001, 2001 and 4001 fall into three different counters, so the total of 3 shows
        // as 1, 1, 0 and 1 below.
        call("collectTopic", "topicId", 1001, "state", 1);
        call("collectTopic", "topicId", 2001, "state", 1);
        call("collectTopic", "topicId", 4001, "state", 1);
        UserPrefs.putInt("error_or_collect", 2);
        IntentionSubjectBean.ChildsBean subject = new IntentionSubjectBean.ChildsBean();
        subject.id = 11;
        Intent intent = new Intent();
        intent.putExtra("DATA", subject);
        CollectOrErrorActivity activity = launch(CollectOrErrorActivity.class, intent);
        AllClassifyFragment counts = activity.classifyFragment;
        // The counts arrive asynchronously; once the total reaches 3, every counter has been set.
        until(() -> counts.getTotalCount() == 3);
        assertEquals("共收藏1题", text(counts, R.id.tv_zj_num));
        assertEquals("共收藏1题", text(counts, R.id.tv_nl_num));
        assertEquals("共收藏0题", text(counts, R.id.tv_mn_num));
        assertEquals("共收藏1题", text(counts, R.id.tv_day_num));

        // The zt button leads to the paper list, LnTopicActivity, rather than straight to topics;
        // it switches the topic type to OLD_EXAM and passes the favourites mode on as
        // ERROR_OR_COLLECT 2.
        counts.getView().findViewById(R.id.btn_zt).performClick();
        idleFor(0);
        Intent papers = shadowOf(activity).getNextStartedActivity();
        assertEquals(LnTopicActivity.class.getName(), papers.getComponent().getClassName());
        assertEquals(2, papers.getIntExtra("ERROR_OR_COLLECT", 0));
        assertEquals("OLD_EXAM", UserPrefs.getString("topic_type_key"));

        counts.getView().findViewById(R.id.btn_day).performClick();
        // The day button opens the topics directly, and the request names its bank type as DAY.
        CommonDoTopicActivity daily = launchNext(activity, CommonDoTopicActivity.class);
        DoTopicTest.waitForPages(daily, 1);
        assertEquals("DAY", received("getCollectOrErrorTopics", 1).get("topicBankType").getAsString());

        // Clearing asks for confirmation first; the post carries subject 11, and afterwards the
        // screen shows its cleared message and a toast.
        activity.findViewById(R.id.title_right_text).performClick();
        confirm(activity, "是否清空？");
        assertEquals(11, received("postToUrl", 1).get("subjectId").getAsInt());
        until(() -> "收藏夹已清空".equals(activity.messageText.getText().toString()));
        assertEquals("清空成功!", lastToast());
    }

    @Test
    public void myErrorsBySubjectAndTheirConsolidatedList() throws Exception {
        login("13800000062");
        call("submitAnswer", "topicBank", 111, "topicId", 1011, "answer", "B", "result", 2, "topicBankType", 1);
        // The wrong answer puts 1011 in the error book, and consolidateTopic also puts it in the
        // consolidate list that the title's right-hand button opens later.
        call("consolidateTopic", "topicBankType", 1, "topicId", 1011);
        UserPrefs.putInt("error_or_collect", 1);
        com.renraria.zcpromotion.activity.my.CollectOrErrorActivity activity =
                launch(com.renraria.zcpromotion.activity.my.CollectOrErrorActivity.class, new Intent());
        until(() -> activity.fragments != null);
        assertEquals("初级·错题集", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        SlidingTabLayout2 tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(1, tabs.tabsContainer.getChildCount());
        // layout lets the pager attach the first fragment, so its view exists before it is read.
        layout(activity);
        AllClassifyFragment first = (AllClassifyFragment) activity.fragments.get(0);
        until(() -> first.getView() != null && first.getTotalCount() == 1);
        assertEquals("共收藏1题", text(first, R.id.tv_zj_num));

        activity.findViewById(R.id.title_right_text).performClick();
        assertEquals("TOPIC_CONSOLIDATE", UserPrefs.getString("topic_type_key"));
        // The consolidate list opens under topic type TOPIC_CONSOLIDATE and is requested for
        // subject 11.
        CommonDoTopicActivity solved = launchNext(activity, CommonDoTopicActivity.class);
        DoTopicTest.waitForPages(solved, 1);
        assertEquals(11, received("getConsolidateTopics", 1).get("subjectId").getAsInt());
        // Removal is confirmed first and sends consolidateTopic a second time for 1011; with the
        // list now empty, the screen shows its empty message.
        solved.onViewClicked(solved.findViewById(R.id.btn_remove));
        confirm(solved, "确定将此题移出巩固列表？");
        assertEquals(1011, received("consolidateTopic", 2).get("topicId").getAsInt());
        until(() -> "暂无需要巩固的试题".equals(solved.messageText.getText().toString()));
    }

    @Test
    public void myFavouritesAreClearedTabByTabAndTheSubjectPicked() throws Exception {
        login("13800000063");
        UserPrefs.putInt("error_or_collect", 2);
        com.renraria.zcpromotion.activity.my.CollectOrErrorActivity none =
                launch(com.renraria.zcpromotion.activity.my.CollectOrErrorActivity.class, new Intent());
        // With nothing collected, the screen shows its empty message instead of tabs.
        until(() -> none.messageText.isShown() && "暂无数据".equals(none.messageText.getText().toString()));
        call("collectTopic", "topicId", 1001, "state", 1);
        // The first tab counts one topic and clearing subject 11 still leaves one tab, so 1501
        // belongs to a second subject.
        call("collectTopic", "topicId", 1501, "state", 1);
        com.renraria.zcpromotion.activity.my.CollectOrErrorActivity activity =
                launch(com.renraria.zcpromotion.activity.my.CollectOrErrorActivity.class, new Intent());
        until(() -> activity.fragments != null);
        layout(activity);
        AllClassifyFragment first = (AllClassifyFragment) activity.fragments.get(0);
        until(() -> first.getView() != null && first.getTotalCount() == 1);

        // Clearing acts on the shown tab only: the post names subject 11, and the tabs drop to the
        // one that remains.
        activity.findViewById(R.id.title_right_text).performClick();
        confirm(activity, "是否清空？");
        assertEquals(11, received("postToUrl", 1).get("subjectId").getAsInt());
        until(() -> activity.tabNames.size() == 1);
        assertEquals("经济法基础", activity.tabNames.get(0));
        assertEquals(1, ((SlidingTabLayout2) activity.findViewById(R.id.tab_layout)).tabsContainer.getChildCount());

        // The title opens a grid with one entry per remaining subject; picking it closes the popup
        // and leaves the title and the single tab in place.
        activity.findViewById(R.id.title_text).performClick();
        CustomGridPopup<?> grid = DoTopicTest.popup(activity, CustomGridPopup.class);
        assertEquals(1, grid.recyclerView.getAdapter().getItemCount());
        item(grid.recyclerView, 0).performClick();
        assertEquals("初级·收藏夹", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(1, activity.tabNames.size());
        assertNull(DoTopicTest.popup(activity, CustomGridPopup.class));

        // the cleared subject does not come back
        com.renraria.zcpromotion.activity.my.CollectOrErrorActivity again =
                launch(com.renraria.zcpromotion.activity.my.CollectOrErrorActivity.class, new Intent());
        until(() -> again.tabNames != null);
        // The list's toString gives the bracketed form, so this checks that the list holds exactly
        // that one name.
        assertEquals("[经济法基础]", again.tabNames.toString());
    }
}
