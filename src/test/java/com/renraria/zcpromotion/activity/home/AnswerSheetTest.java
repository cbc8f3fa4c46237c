/*
 * A logged-in user opens a four-page past-exam paper in CommonDoTopicActivity and answers the
 * single choice right and the multiple choice with two picks. Both answers must reach the backend.
 * The answer sheet is launched from the intent the paper screen started for a result, and its
 * result is handed back by hand with receiveResult. A second sheet launched with the same intent
 * hands the paper in. The test then follows the score report and the paper screen's reaction,
 * including that leaving the paper screen sends no second hand-in.
 */
package com.renraria.zcpromotion.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.home.topic.AnswerSheetActivity;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.renraria.zcpromotion.view.circleprogress.CircleProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPrefs;

/**
 * The answer sheet of a paper: groups and cell states, a jump back to a question, the
 * hand-in with its confirm text and the score report.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerSheetTest extends Screens {

    /**
     * Reads the text of the TextView with the given id on the screen.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSheetJumpsBackAndHandsThePaperIn() throws Exception {
        login("13800000021");
        UserPrefs.putString("topic_type_key", "OLD_EXAM");
        CommonPaperBean.DatasBean paper = new CommonPaperBean.DatasBean();
        paper.bankId = 201;
        paper.title = "2023年初级会计实务真题";
        paper.state = 2;
        // The paper's countdown starts from 5400 s, and the seconds left are checked against this
        // value after the hand-in.
        paper.duration = 5400;
        Intent intent = new Intent();
        intent.putExtra("COVER_BEAN", paper);
        CommonDoTopicActivity topics = launch(CommonDoTopicActivity.class, intent);
        DoTopicTest.waitForPages(topics, 4);
        // the single right; the multiple with two of three picks
        DoTopicTest.pickOption(topics, 0, 0);
        DoTopicTest.pickOption(topics, 1, 0);
        DoTopicTest.pickOption(topics, 1, 1);
        DoTopicTest.submit(topics, 1);
        // Waits until the backend has received the second answer, one for each question that was
        // picked.
        received("submitAnswer", 2);

        topics.findViewById(R.id.btn_answer_sheet).performClick();
        // The sheet is opened for a result, so its intent comes from the list of activities
        // started for a result.
        Intent toSheet = shadowOf(topics).getNextStartedActivityForResult().intent;
        AnswerSheetActivity sheet = launch(AnswerSheetActivity.class, toSheet);
        RecyclerView groups = sheet.findViewById(R.id.recycler_view);
        // Three groups are shown. The first is the single choice group and the third is the case
        // group, each led by its heading and number 1.
        assertEquals(3, groups.getAdapter().getItemCount());
        assertTrue(texts(item(groups, 0)).startsWith("单项选择题|1|"));
        assertTrue(texts(item(groups, 2)).startsWith("案例分析题|1|"));
        RecyclerView singles = item(groups, 0).findViewById(R.id.recycler_view);
        // Cell state is read from the background resource: done for the answered single choice,
        // undo for the unanswered case topic.
        assertEquals(R.drawable.bg_sheet_done,
                shadowOf(item(singles, 0).findViewById(R.id.tv_num).getBackground()).getCreatedFromResId());
        RecyclerView cases = item(groups, 2).findViewById(R.id.recycler_view);
        assertEquals(R.drawable.bg_sheet_undo,
                shadowOf(item(cases, 0).findViewById(R.id.tv_num).getBackground()).getCreatedFromResId());

        // a tap on the case topic opens its first page
        item(cases, 0).performClick();
        assertTrue(sheet.isFinishing());
        // The sheet's result is delivered to the paper screen by hand, and the paper then moves to
        // page 2, where the case topic begins.
        shadowOf(topics).receiveResult(toSheet, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        idleFor(0);
        assertEquals(2, DoTopicTest.banner(topics).getCurrentItem());

        AnswerSheetActivity handIn = launch(AnswerSheetActivity.class, toSheet);
        handIn.findViewById(R.id.btn_commit).performClick();
        // The confirm text counts the one question left unanswered.
        confirm(handIn, "您还有1题没有回答完\n是否确认交卷？");
        // the seconds left on the paper's countdown, as the paper screen sends them
        int left = received("submitPaper", 1).get("time").getAsInt();
        // The countdown started at 5400 and the test runs for less than 10 s, so the seconds sent
        // must fall within (5390, 5400].
        assertTrue(left > 5390 && left <= 5400);
        until(() -> text(handIn, R.id.btn_commit).equals("查看全部解析"));
        // Moves the looper clock 2 s so the report's timed updates run before they are read.
        later(java.time.Duration.ofSeconds(2));
        // right 1 + partly right 1.0 of 1 + 2 + 2 + 4 points
        assertEquals("2", text(handIn, R.id.tv_true_title));
        // The circle must be filled to 22 of 100 of its full angle, within one degree; a full
        // angle of 360, for example, gives 79.2.
        assertEquals(22f / 100 * ((CircleProgress) handIn.findViewById(R.id.circle_progress_bar)).totalAngle,
                ((CircleProgress) handIn.findViewById(R.id.circle_progress_bar)).currentAngle, 1);
        assertEquals("2道", text(handIn, R.id.tv_true_num));
        assertEquals("1道", text(handIn, R.id.tv_error_num));
        assertEquals("2道", text(handIn, R.id.tv_do_num));
        assertEquals("2道", text(handIn, R.id.tv_nodo_num));
        assertTrue(text(handIn, R.id.tv_time).startsWith("用时："));
        assertEquals(View.VISIBLE, handIn.findViewById(R.id.layout_head).getVisibility());

        // the paper screen hears 799, shows the answers, and leaving no longer hands it in again
        until(() -> DoTopicTest.banner(topics).getCurrentItem() == 0);
        topics.onViewClicked(topics.findViewById(R.id.btn_back));
        idleFor(0);
        assertTrue(topics.isFinishing());
        // The paper was handed in from the sheet only, so the backend still holds exactly one
        // submitPaper call.
        assertTrue(server.received("submitPaper").size() == 1);
    }
}
