/*
 * Exercises the past-paper list, its cover and topic screens, the random-test tab and the error
 * book against the server that Screens provides. papers launches the list for subject 11 with a
 * mode flag and returns once rows have loaded; each test then follows the screens each one starts,
 * using launchNext with the screen that started them. Assertions read both views and the requests
 * the server recorded, where received(name, n) gives the nth call of that name. Hand-ins on the
 * topic screen come back to the list, which reloads and relabels its rows.
 */
package com.renraria.zcpromotion.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.home.classify.LnTopicActivity;
import com.renraria.zcpromotion.activity.home.classify.MockTestActivity;
import com.renraria.zcpromotion.activity.home.classify.RandomTestRecordActivity;
import com.renraria.zcpromotion.activity.home.topic.AnswerSheetActivity;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.activity.home.topic.CommonPaperCoverActivity;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPrefs;

/**
 * Past paper lists for a guest and a user, the cover and start; the random-test tab with its
 * cover, start, hand-in and record list; deleting a paper from the error book.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperListTest extends Screens {

    /**
     * ERROR_OR_COLLECT is 0 for the plain paper list and 1 for the error book in the tests below.
     * The OLD_EXAM topic type is written to UserPrefs before launch, so it is already set when the
     * screen starts.
     */
    private LnTopicActivity papers(int type) {
        UserPrefs.putString("topic_type_key", "OLD_EXAM");
        Intent intent = new Intent();
        intent.putExtra("SUBJECT_ID", 11);
        intent.putExtra("ERROR_OR_COLLECT", type);
        LnTopicActivity activity = launch(LnTopicActivity.class, intent);
        // Returns only after the adapter holds a row, so callers can read item 0 at once; the null
        // check covers polls made before the view is found.
        until(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter().getItemCount() > 0;
        });
        return activity;
    }

    @Test
    public void aGuestOpensAPaperThroughItsCoverAndGoesOnWithIt() {
        LnTopicActivity activity = papers(0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // texts joins the row's texts with bars, so one contains call checks the title, progress
        // of 0 of 3 and the start label together.
        assertTrue(texts(item(list, 0)).contains("2023年初级会计实务真题|已做0/3题|开始做题|"));
        // Without a login, the list request carries the device number.
        assertEquals("device-1", received("postPaperList", 1).get("deviceNumber").getAsString());

        // On an untouched paper the start button opens the cover, not the topic screen.
        item(list, 0).findViewById(R.id.tv_start_finish).performClick();
        CommonPaperCoverActivity cover = launchNext(activity, CommonPaperCoverActivity.class);
        assertEquals("2023年初级会计实务真题", ((TextView) cover.findViewById(R.id.tv_title)).getText().toString());
        // tvHint shows 2023, the year in the paper's title.
        assertEquals("2023", cover.tvHint.getText().toString());
        assertEquals("历年真题", ((TextView) cover.findViewById(R.id.tv_label)).getText().toString());
        cover.findViewById(R.id.btn_start).performClick();
        // The cover finishes as it starts the topics, so leaving the topics returns to the list.
        assertTrue(cover.isFinishing());
        CommonDoTopicActivity topics = launchNext(cover, CommonDoTopicActivity.class);
        DoTopicTest.waitForPages(topics, 4);
        assertEquals(2, received("getTopicsGuest", 1).get("state").getAsInt());

        // leaving hands the paper in and the list, told by 798, shows it being done
        topics.onViewClicked(topics.findViewById(R.id.btn_back));
        // Leaving through the back button submits paper 201 with no confirm step in between.
        assertEquals(201, received("submitPaperGuest", 1).get("topicBankId").getAsInt());
        // Polled because the list reloads and relabels only after the hand-in's event reaches it.
        until(() -> texts(item(list, 0)).contains("继续做题"));
        item(list, 0).findViewById(R.id.tv_start_finish).performClick();
        // A paper already started asks before reopening; confirm accepts the dialog that shows
        // this message.
        confirm(activity, "该试卷还没有做完");
        // The bean handed on to the next screen now holds state 3 and the full duration instead of
        // the 0 sent at hand-in.
        CommonPaperBean.DatasBean again = shadowOf(activity).getNextStartedActivity().getParcelableExtra("COVER_BEAN");
        assertEquals(3, again.state);
        // handed in with time 0 (a first start), it goes on with the paper's duration
        assertEquals(5400, again.duration);
    }

    @Test
    public void theRandomTestIsStartedHandedInAndRecorded() throws Exception {
        // The random test needs a logged-in user, and its records are later fetched by this phone.
        login("13800000031");
        Intent intent = new Intent();
        intent.putExtra("SUBJECT_ID", 11);
        MockTestActivity mock = launch(MockTestActivity.class, intent);
        ViewPager2 pager = mock.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // The second of the two tabs is the random test; switching to it writes TOPIC_MN_RANDOM as
        // the topic type.
        pager.setCurrentItem(1, false);
        // layout makes the pager build the page for the new item before its views are searched.
        layout(mock);
        assertEquals("TOPIC_MN_RANDOM", UserPrefs.getString("topic_type_key"));
        // The title comes from the server, so it is polled.
        until(() -> {
            TextView title = mock.findViewById(R.id.tv_title);
            return title != null && title.getText().toString().equals("初级会计实务随机测试");
        });
        assertEquals("随机测试", ((TextView) mock.findViewById(R.id.tv_label)).getText().toString());

        mock.findViewById(R.id.btn_start).performClick();
        CommonDoTopicActivity topics = launchNext(mock, CommonDoTopicActivity.class);
        // 3 single, 2 multiple and a case topic of 2 children
        DoTopicTest.waitForPages(topics, 7);
        // Picking an answer on the first page sends it at once, tied to random topic 1.
        DoTopicTest.pickOption(topics, 0, 0);
        JsonObject answer = received("submitRandomAnswer", 1);
        assertEquals(1, answer.get("randomTopicId").getAsInt());

        topics.findViewById(R.id.btn_answer_sheet).performClick();
        // The answer sheet is started for a result; it is built here from that captured intent so
        // its result can be read.
        AnswerSheetActivity sheet = launch(AnswerSheetActivity.class,
                shadowOf(topics).getNextStartedActivityForResult().intent);
        sheet.findViewById(R.id.btn_commit).performClick();
        // Topics count once each, the case included: 6 topics with 1 answered leaves the 5 named
        // in the prompt.
        confirm(sheet, "您还有5题没有回答完");
        assertEquals(1, received("postRandomWithAuth", 1).get("randomQuestionId").getAsInt());
        // After the hand-in the commit button becomes the analysis button, and the sheet's result
        // sets IS_ANALYSIS for the topic screen.
        until(() -> ((TextView) sheet.findViewById(R.id.btn_commit)).getText().toString().equals("查看全部解析"));
        assertTrue(shadowOf(sheet).getResultIntent().getBooleanExtra("IS_ANALYSIS", false));

        // 开始测试 again: a new attempt on the same paper, recorded beside the first
        mock.findViewById(R.id.btn_start).performClick();
        CommonDoTopicActivity again = launchNext(mock, CommonDoTopicActivity.class);
        DoTopicTest.waitForPages(again, 7);
        DoTopicTest.pickOption(again, 0, 0);
        // This second attempt is handed in by leaving, through submitRandomPaper rather than the
        // answer sheet's call.
        again.onViewClicked(again.findViewById(R.id.btn_back));
        received("submitRandomPaper", 1);

        mock.findViewById(R.id.btn_look).performClick();
        RandomTestRecordActivity records = launchNext(mock, RandomTestRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv);
        // The two attempts show as two separate records.
        until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("13800000031", received("getRandomRecords", 1).get("phone").getAsString());
    }

    @Test
    public void aPaperIsDeletedFromTheErrorBook() throws Exception {
        login("13800000032");
        // An answer with result 2 on topic 2001 of paper 201 goes straight to the server, which
        // puts that paper in this user's error book.
        call("submitAnswer", "topicBank", 201, "topicId", 2001, "answer", "B", "result", 2, "topicBankType", 2);
        LnTopicActivity activity = papers(1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // Error-book rows offer 查看 instead of a start label.
        assertTrue(texts(item(list, 0)).contains("查看"));

        item(list, 0).findViewById(R.id.btn_delete).performClick();
        confirm(activity, "确定从错题集中移除此真题？");
        JsonObject removed = received("removeFromCollectOrError", 1);
        // With topicId -1 the call names the paper as a whole, given by topicBank.
        assertEquals(-1, removed.get("topicId").getAsInt());
        assertEquals(201, removed.get("topicBank").getAsInt());
        // The row is dropped once the server confirms the removal.
        until(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aPullOnAnEmptiedErrorBookEndsAndEmptiesTheList() throws Exception {
        login("13800000033");
        call("submitAnswer", "topicBank", 201, "topicId", 2001, "answer", "B", "result", 2, "topicBankType", 2);
        LnTopicActivity activity = papers(1);
        // The paper is removed directly on the server, so only the pull to refresh can find it
        // gone.
        call("removeFromCollectOrError", "topicBank", 201, "type", 1, "topicId", -1);
        SmartRefreshLayout smart = activity.paperFragment.smart;
        smart.autoRefresh();
        settle(smart);
        // An empty page clears the list rather than keeping the old row.
        assertEquals(0, activity.paperFragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aReloadOrARedoAfterALaterPageAsksForTheFirstPage() throws Exception {
        login("13800000034");
        LnTopicActivity activity = papers(0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout smart = activity.paperFragment.smart;
        smart.autoLoadMore();
        settle(smart);
        // Loading more asks for page 2, the second list request after the first load.
        assertEquals(2, received("postPaperListWithUrl", 2).get("pageNum").getAsInt());
        // a hand-in elsewhere: the reload it sets off shows the paper being done
        call("submitPaper", "topicBankId", 201, "time", 0);
        EventBus.getDefault().post(new MessageEvent(798));
        until(() -> texts(item(list, 0)).contains("继续做题"));

        smart.autoLoadMore();
        settle(smart);
        item(list, 1).findViewById(R.id.tv_start_finish).performClick();
        // After paging again, tapping a row's start sends a fifth list request, and it asks for
        // page 1 rather than the last page loaded.
        assertEquals(1, received("postPaperListWithUrl", 5).get("pageNum").getAsInt());
    }
}
