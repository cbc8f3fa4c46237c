/*
 * Drives the chapter practice screen under Robolectric and checks both its rows and the requests
 * it sent to the server. Each test opens the screen through open, which stores the CHAPTER topic
 * type and waits for the first rows, so no assertion races the load. The answering test carries a
 * section from the chapter list into CommonDoTopicActivity. It then hands that activity's result
 * back with receiveResult and checks the counts on both the section row and its chapter row. Other
 * tests cover a failed page load and the error and favourite variants, which first seed records
 * through call.
 */
package com.renraria.zcpromotion.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.home.classify.ChapterPracticeActivity;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPrefs;

/**
 * Chapter practice for a guest and a user, a section opened, answered and the counts back;
 * the error and favourite variants list their chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterPracticeTest extends Screens {

    /**
     * The type goes in as ERROR_OR_COLLECT, as the tests use it: 0 for the plain tree, 1 for
     * errors and 2 for favourites; every test uses subject 11.
     */
    private ChapterPracticeActivity open(int type) {
        UserPrefs.putString("topic_type_key", "CHAPTER");
        Intent intent = new Intent();
        intent.putExtra("SUBJECT_ID", 11);
        intent.putExtra("ERROR_OR_COLLECT", type);
        ChapterPracticeActivity activity = launch(ChapterPracticeActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Callers read rows straight away with item(list, 0), which would fail on an empty
        // adapter, so the wait comes before returning.
        until(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void aGuestSeesTheChapterTreeWithTheFirstChapterOpen() {
        ChapterPracticeActivity activity = open(0);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // two chapters, the first one open on its two sections
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(item(list, 0)).contains("第一章 会计概述"));
        assertTrue(texts(item(list, 1)).contains("第一节 会计概念与目标"));
        // Without a login, the chapter request carries the device number.
        assertEquals("device-1", received("getGuestChapters", 1).get("deviceNumber").getAsString());
    }

    @Test
    public void aSectionIsAnsweredAndItsCountsComeBack() throws Exception {
        login("13800000001");
        ChapterPracticeActivity chapters = open(0);
        RecyclerView list = chapters.findViewById(R.id.recycler_view);
        // Row 1 is the first section under the open chapter; its cover carries bank 101 and state
        // 2, against state 3 once the section has been begun, as the end of the test shows.
        item(list, 1).performClick();
        Intent started = shadowOf(chapters).getNextStartedActivityForResult().intent;
        CommonPaperBean.DatasBean cover = started.getParcelableExtra("COVER_BEAN");
        assertEquals(2, cover.state);
        assertEquals(101, cover.bankId);

        // Robolectric records an activity started for result but does not run it, so the recorded
        // intent is launched by hand; the section gives four pages.
        CommonDoTopicActivity topics = launch(CommonDoTopicActivity.class, started);
        DoTopicTest.waitForPages(topics, 4);
        DoTopicTest.pickOption(topics, 0, 0);
        // Option 0 of the first page is scored as right, sent with result 1.
        assertEquals(1, received("submitAnswer", 1).get("result").getAsInt());
        // Back finishes the practice and returns rightNum and finishNum, here both 1 after one
        // right answer.
        topics.onViewClicked(topics.findViewById(R.id.btn_back));
        assertTrue(topics.isFinishing());
        Intent result = shadowOf(topics).getResultIntent();
        assertEquals(1, result.getIntExtra("rightNum", -1));
        assertEquals(1, result.getIntExtra("finishNum", -1));

        // Once the result is handed back, the section row reads 1 of 3 done and 1 right, and its
        // chapter row reads 1 of 5, so the one answer counts on both rows.
        shadowOf(chapters).receiveResult(started, Activity.RESULT_OK, result);
        // idleFor(0) runs the posted main-thread work, so the rows are read after they are
        // rebound.
        idleFor(0);
        assertTrue(texts(item(list, 1)).contains("已做1/3题  答对1题"));
        assertTrue(texts(item(list, 0)).contains("已做1/5题  答对1题"));

        // a section begun asks whether to go on: going on opens it in state 3
        item(list, 1).performClick();
        dialog(chapters).confirmButton.performClick();
        CommonPaperBean.DatasBean again = shadowOf(chapters).getNextStartedActivityForResult().intent
                .getParcelableExtra("COVER_BEAN");
        assertEquals(3, again.state);
    }

    @Test
    public void aFailedLoadMoreEndsAndItsPageIsAskedForAgain() throws Exception {
        SmartRefreshLayout smart = open(0).findViewById(R.id.activity_chapter_practice_refresh);
        // With the server down the load-more fails; settle lets that failed load end before the
        // server comes back and the next load-more begins.
        server.down = true;
        smart.autoLoadMore();
        settle(smart);
        server.down = false;
        smart.autoLoadMore();
        // The page asked for after recovery is still 2, so the failed attempt did not move the
        // paging on.
        assertEquals(2, received("getGuestChapters", 2).get("pageNum").getAsInt());
    }

    @Test
    public void theErrorAndFavouriteVariantsListTheirChapters() throws Exception {
        login("13800000002");
        // Result 2 records topic 1011 of bank 111 as wrong, which feeds the error variant, and the
        // collected 1001 feeds the favourites.
        call("submitAnswer", "topicBank", 111, "topicId", 1011, "answer", "B", "result", 2, "topicBankType", 1);
        call("collectTopic", "topicId", 1001, "state", 1);

        RecyclerView errors = open(1).findViewById(R.id.recycler_view);
        // Only the chapter that holds the wrong answer is listed, and the request sends type 1 for
        // errors.
        assertEquals(1, errors.getAdapter().getItemCount());
        assertTrue(texts(item(errors, 0)).contains("第二章 资产"));
        assertEquals(1, received("getRecordChapters", 1).get("type").getAsInt());

        // The favourites variant lists the chapter of topic 1001.
        RecyclerView favourites = open(2).findViewById(R.id.recycler_view);
        assertTrue(texts(item(favourites, 0)).contains("第一章 会计概述"));
    }
}
