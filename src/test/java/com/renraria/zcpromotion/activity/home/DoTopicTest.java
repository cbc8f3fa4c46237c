/*
 * Drives CommonDoTopicActivity, the paper and review screen, through its banner of pages, and
 * provides helpers that the other screen tests reuse. Every page check goes through page, which
 * moves the banner and forces layout so the ViewPager2's inner RecyclerView binds a holder at that
 * position. pickOption and submit click inside that page and then run the main looper. openPaper
 * stores the topic type and builds the cover bean the screen reads from COVER_BEAN. The tests
 * cover answering each topic kind, the countdown, error-book review, resuming on an unanswered
 * topic, the first-run guide, a login conflict and a recycled page.
 */
package com.renraria.zcpromotion.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.renraria.zcpromotion.fragment.common.TeachFragment;
import com.renraria.zcpromotion.view.poppup.InputScorePopup;
import com.renraria.zcpromotion.view.poppup.TeachPopup;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import unnamed.UserPrefs;

/**
 * Doing a paper: single, multiple (empty refused), a case child and an essay child scored
 * within its points, collecting, the countdown, pausing and time up, leaving hands the paper in;
 * reviewing the error book: consolidate and remove; a login conflict makes the pages read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class DoTopicTest extends Screens {

    /**
     * The banner shows one page per answerable item, and a case topic gives one page per child.
     */
    static Banner banner(Activity activity) {
        return activity.findViewById(R.id.banner);
    }

    static void waitForPages(Activity activity, int count) {
        // Polls until the banner's count of real pages matches, which means the topics have
        // loaded.
        until(() -> banner(activity).getAdapter().getRealCount() == count);
    }

    /** The view of a page, shown first. */
    static View page(Activity activity, int position) {
        // false skips the smooth scroll so the page is current at once; layout then binds its
        // holder, which findViewHolderForAdapterPosition would otherwise not find.
        banner(activity).setCurrentItem(position, false);
        layout(activity);
        // ViewPager2 keeps its pages in a RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) banner(activity).getViewPager2().getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
        assertNotNull("page " + position, holder);
        return holder.itemView;
    }

    static void pickOption(Activity activity, int position, int option) {
        item(page(activity, position).findViewById(R.id.rv_options), option).performClick();
        // idleFor(0) runs the work the click posted, such as an answer submit, before the caller
        // reads the server.
        idleFor(0);
    }

    static void submit(Activity activity, int position) {
        page(activity, position).findViewById(R.id.btn_commit).performClick();
        idleFor(0);
    }

    /**
     * Searches the decor view from the last child back, so the topmost popup of the type is found;
     * it returns null when none is shown, which tests use to check that a popup closed.
     */
    static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * mode is stored as the topic type, bank fills both bankId and id, and duration is the time
     * limit in seconds, so 5400 is an hour and a half.
     */
    private CommonDoTopicActivity openPaper(String mode, int bank, int state, int duration) {
        UserPrefs.putString("topic_type_key", mode);
        CommonPaperBean.DatasBean paper = new CommonPaperBean.DatasBean();
        paper.bankId = bank;
        paper.id = bank;
        paper.title = "试卷" + bank;
        paper.state = state;
        paper.duration = duration;
        paper.collect_or_error = 1;
        paper.subjectId = 11;
        Intent intent = new Intent();
        intent.putExtra("COVER_BEAN", paper);
        return launch(CommonDoTopicActivity.class, intent);
    }

    @Test
    public void aPaperIsAnsweredCollectedAndHandedInOnLeaving() throws Exception {
        login("13800000011");
        CommonDoTopicActivity activity = openPaper("OLD_EXAM", 201, 2, 5400);
        // single, multiple, and the case topic's two children
        waitForPages(activity, 4);
        // The counter counts topics, not pages: four pages make three topics because the case's
        // two children share one number.
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());

        pickOption(activity, 0, 0);
        JsonObject single = received("submitAnswer", 1);
        assertEquals("A", single.get("answer").getAsString());
        assertEquals(1, single.get("result").getAsInt());
        // OLD_EXAM sends bank type 2, and a right single pick moves the banner on to page 1 by
        // itself.
        assertEquals(2, single.get("topicBankType").getAsInt());
        assertEquals(1, banner(activity).getCurrentItem());

        // Submitting with nothing picked gets a toast and sends nothing; picks C, A and B are then
        // sent sorted as A,B,C with the full 2.0 score.
        submit(activity, 1);
        assertEquals("答案不可为空", lastToast());
        pickOption(activity, 1, 2);
        pickOption(activity, 1, 0);
        pickOption(activity, 1, 1);
        submit(activity, 1);
        JsonObject multiple = received("submitAnswer", 2);
        assertEquals("A,B,C", multiple.get("answer").getAsString());
        assertEquals(2.0, multiple.get("score").getAsDouble(), 0);

        pickOption(activity, 2, 0);
        submit(activity, 2);
        // A case child's answer goes to submitCaseAnswer with the child's own id, 20031 for the
        // first child.
        JsonObject child = received("submitCaseAnswer", 1);
        assertEquals(20031, child.get("topicAnalysisId").getAsInt());
        assertEquals(1, child.get("result").getAsInt());

        View essay = page(activity, 3);
        ((EditText) essay.findViewById(R.id.et_answer)).setText("借：应收账款\n贷：主营业务收入");
        // The counter reads 15 of 300: six characters, the newline, then eight more.
        assertEquals("15/300", ((TextView) essay.findViewById(R.id.tv_input_num)).getText().toString());
        // The first commit turns the button into the self-score one; each read fetches the page
        // again through page.
        essay.findViewById(R.id.btn_commit).performClick();
        idleFor(0);
        assertEquals("自己打分", ((TextView) page(activity, 3).findViewById(R.id.btn_commit)).getText().toString());
        page(activity, 3).findViewById(R.id.btn_commit).performClick();
        idleFor(0);
        InputScorePopup<?> score = popup(activity, InputScorePopup.class);
        // A lone dot gets the enter-a-score toast and 5 is over the child's 4.0 points, so only
        // the 3 is sent.
        score.inputView.setText(".");
        score.confirmView.performClick();
        assertEquals("请输入分数!", lastToast());
        score.inputView.setText("5");
        score.confirmView.performClick();
        assertEquals("不超过4.0分", lastToast());
        score.inputView.setText("3");
        score.confirmView.performClick();
        JsonObject scored = received("submitCaseAnswer", 2);
        assertEquals(3.0, scored.get("score").getAsDouble(), 0);
        // The newline in the answer is sent as the {<!--;} marker.
        assertEquals("借：应收账款{<!--;}贷：主营业务收入", scored.get("answer").getAsString());
        waitForToast("打分成功!");

        // The collect button toggles, sending state 1 the first time and 0 the second.
        activity.findViewById(R.id.btn_collect).performClick();
        assertEquals(1, received("collectTopic", 1).get("state").getAsInt());
        waitForToast("收藏成功");
        activity.findViewById(R.id.btn_collect).performClick();
        assertEquals(0, received("collectTopic", 2).get("state").getAsInt());

        // the countdown runs from the paper's duration
        TextView time = activity.findViewById(R.id.tv_time);
        // Two seconds into 5400 the clock reads 01:29:58, and the prefix allows for a few seconds
        // of drift.
        later(Duration.ofSeconds(2));
        assertTrue(time.getText().toString().startsWith("01:29:5"));

        // Leaving sends submitPaper for bank 201 with a time below the full 5400, then finishes
        // the screen.
        activity.onViewClicked(activity.findViewById(R.id.btn_back));
        JsonObject handedIn = received("submitPaper", 1);
        assertEquals(201, handedIn.get("topicBankId").getAsInt());
        assertTrue(handedIn.get("time").getAsInt() < 5400);
        until(activity::isFinishing);
    }

    @Test
    public void thePausedCountdownStandsStillAndTimeUpIsTold() throws Exception {
        login("13800000012");
        // Five seconds lets the countdown reach zero quickly: one second leaves 4, three paused
        // seconds keep it at 4, and six more run it out, so it stops at 00:00:00 and the time-up
        // popup shows.
        CommonDoTopicActivity activity = openPaper("SIMULATION", 301, 2, 5);
        waitForPages(activity, 4);
        TextView time = activity.findViewById(R.id.tv_time);

        later(Duration.ofSeconds(1));
        assertEquals("00:00:04", time.getText().toString());
        // btn_time pauses and shows the pause overlay, and clicking the overlay resumes and hides
        // it again.
        activity.findViewById(R.id.btn_time).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pause).getVisibility());
        later(Duration.ofSeconds(3));
        assertEquals("00:00:04", time.getText().toString());
        activity.findViewById(R.id.btn_pause).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_pause).getVisibility());

        later(Duration.ofSeconds(6));
        assertEquals("00:00:00", time.getText().toString());
        ConfirmPopupView timeUp = popup(activity, ConfirmPopupView.class);
        assertNotNull(timeUp);
        assertTrue(texts(timeUp).contains("答题时间已到，请交卷"));
    }

    @Test
    public void theErrorBookIsReviewedConsolidatedAndEmptied() throws Exception {
        login("13800000013");
        // Result 2 on 2001 and 2002 puts two topics of bank 201 in the error book.
        call("submitAnswer", "topicBank", 201, "topicId", 2001, "answer", "B", "result", 2, "topicBankType", 2);
        call("submitAnswer", "topicBank", 201, "topicId", 2002, "answer", "D", "result", 2, "topicBankType", 2);
        UserPrefs.putInt("error_or_collect", 1);
        // State -1 with a duration of 0 opens the paper for review, with the bottom answer bar
        // gone.
        CommonDoTopicActivity activity = openPaper("OLD_EXAM", 201, -1, 0);
        waitForPages(activity, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());

        // Consolidating sends the current topic, 2001, and relabels it once the reply comes.
        activity.onViewClicked(activity.findViewById(R.id.btn_consolidate));
        assertEquals(2001, received("consolidateTopic", 1).get("topicId").getAsInt());
        until(() -> "已巩固".equals(((TextView) activity.findViewById(R.id.tv_consolidate_label)).getText().toString()));

        activity.onViewClicked(activity.findViewById(R.id.btn_remove));
        // Removal is confirmed first and sent with type 1; the page is dropped, so the counter
        // reads 1/1.
        confirm(activity, "确定将此题移出错题集？");
        JsonObject removed = received("removeFromCollectOrError", 1);
        assertEquals(2001, removed.get("topicId").getAsInt());
        assertEquals(1, removed.get("type").getAsInt());
        waitForPages(activity, 1);
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aReviewOpensOnTheFirstUnansweredTopicAfterACaseOfTwoPages() throws Exception {
        login("13800000015");
        call("collectTopic", "topicId", 1003, "state", 1);
        call("collectTopic", "topicId", 1004, "state", 1);
        // Both children of case 1003, 10031 and 10032, are answered here, while 1004 stays
        // unanswered.
        call("submitCaseAnswer", "topicBank", 101, "topicId", 1003, "topicAnalysisId", 10031, "answer", "A", "result", 1, "topicBankType", 1);
        call("submitCaseAnswer", "topicBank", 101, "topicId", 1003, "topicAnalysisId", 10032, "answer", "借：固定资产", "result", 1, "topicBankType", 1, "score", 2);
        UserPrefs.putInt("error_or_collect", 2);
        UserPrefs.putString("topic_type_key", "CHAPTER");
        // the favourites of chapter 100, as its row in chapter practice opens them
        CommonPaperBean.DatasBean chapter = new CommonPaperBean.DatasBean();
        chapter.bankId = 100;
        chapter.state = -1;
        chapter.collect_or_error = 2;
        chapter.subjectId = 11;
        CommonDoTopicActivity activity = launch(CommonDoTopicActivity.class, new Intent().putExtra("COVER_BEAN", chapter));
        // the case's two answered pages, then the unanswered single choice
        waitForPages(activity, 3);
        // The position counts pages, not topics, so the case is passed over as two.
        assertEquals(2, banner(activity).getCurrentItem());
    }

    @Test
    public void theGuideGoesOnOnePageForTwoTapsOnAPage() {
        CommonDoTopicActivity activity = openPaper("OLD_EXAM", 201, 2, 5400);
        waitForPages(activity, 4);
        // the first-run guide, as the screen shows it
        TeachPopup guide = new TeachPopup(activity, activity);
        // asCustom applies the builder's popup settings to the guide before it is shown.
        new XPopup.Builder(activity).asCustom(guide);
        guide.show();
        layout(activity);
        TeachFragment first = (TeachFragment) guide.fragments.get(0);
        until(() -> first.btn != null);
        // Two taps on the first page's button move the guide on by only one page, to item 1.
        click(first.btn);
        click(first.btn);
        assertEquals(1, guide.viewPager.getCurrentItem());
    }

    @Test
    public void aLoginConflictMakesThePagesReadOnly() throws Exception {
        login("13800000014");
        CommonDoTopicActivity activity = openPaper("OLD_EXAM", 202, 2, 5400);
        waitForPages(activity, 2);
        // The screen treats 10064 as a login conflict: it shows a dialog asking to log in again,
        // and after that a pick sends no submitAnswer and the screen stays open.
        activity.onResult(new BaseResult(10064, ""));
        assertTrue(dialog(activity).messageView.getText().toString().contains("重新登录"));
        pickOption(activity, 0, 3);
        idleFor(0);
        assertTrue(server.received("submitAnswer").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCaseChildBoundToTheEssaysRecycledPageShowsNoAnalysisBeforeItsAnswer() throws Exception {
        login("13800000016");
        CommonDoTopicActivity activity = openPaper("OLD_EXAM", 201, 2, 5400);
        waitForPages(activity, 4);
        // a page left is recycled at once, as happens with longer papers
        ((RecyclerView) banner(activity).getViewPager2().getChildAt(0)).setItemViewCacheSize(0);
        View essay = page(activity, 3);
        ((EditText) essay.findViewById(R.id.et_answer)).setText("借：应收账款");
        essay.findViewById(R.id.btn_commit).performClick();
        idleFor(0);
        assertEquals(View.VISIBLE, page(activity, 3).findViewById(R.id.layout_analysis).getVisibility());
        // Moving to page 0 takes page 3 off screen, so its holder is recycled.
        page(activity, 0);

        // The unanswered case child must not carry over the essay's visible analysis, and
        // answering it still sends child 20031.
        assertEquals(View.GONE, page(activity, 2).findViewById(R.id.layout_analysis).getVisibility());
        pickOption(activity, 2, 0);
        submit(activity, 2);
        until(() -> server.received("submitCaseAnswer").stream().anyMatch(a -> a.get("topicAnalysisId").getAsInt() == 20031));
    }
}
