/*
 * Walks the daily clock-in from its list screen into the question screen and back, under
 * Robolectric. The list screen stores TOPIC_CLOCK as the topic type and starts the question screen
 * for request code 555. That screen is launched by hand from the recorded intent; it submits the
 * answer and sets RESULT_OK. The test then hands that result back, so the list updates its streak,
 * its rank and its entries. The second test checks how the picked option looks when the submit is
 * refused for an expired session.
 */
package com.renraria.zcpromotion.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.home.classify.ClockInActivity;
import com.renraria.zcpromotion.activity.home.topic.ClockInTopicActivity;
import com.renraria.zcpromotion.bean.TopicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserPrefs;

/**
 * The daily clock-in: the list and streak, the day's question answered and submitted, the
 * streak after it, and the question collected.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest extends Screens {

    @Test
    public void theDaysQuestionIsAnsweredClockedInAndCollected() throws Exception {
        login("13800000041");
        Intent intent = new Intent();
        intent.putExtra("SUBJECT_ID", 11);
        ClockInActivity clockIn = launch(ClockInActivity.class, intent);
        // ownClockInfo is set once the user's clock data arrives; the text views are only read
        // after that.
        until(() -> clockIn.ownClockInfo != null);
        assertEquals("已打卡0天", clockIn.daysAllView.getText().toString());
        assertEquals("立即打卡", clockIn.clockButton.getText().toString());

        clockIn.clockButton.performClick();
        assertEquals("TOPIC_CLOCK", UserPrefs.getString("topic_type_key"));
        ShadowActivity.IntentForResult started = shadowOf(clockIn).getNextStartedActivityForResult();
        assertEquals(555, started.requestCode);
        // The extra's default is true here, so the check passes only if the screen put false
        // explicitly.
        assertFalse(started.intent.getBooleanExtra("ISANALYSIS", true));

        ClockInTopicActivity question = launch(ClockInTopicActivity.class, started.intent);
        // The question of the day may be single or multiple choice, so its type is read from the
        // loaded topic.
        until(() -> question.topics.size() == 1);
        TopicBean topic = question.topics.get(0);
        DoTopicTest.waitForPages(question, 1);
        // A single choice submits on the pick itself, while a multiple choice needs several picks
        // and then the commit button; the result 1 check shows the server scores these picks as
        // right.
        if (topic.topicType == 1) {
            DoTopicTest.pickOption(question, 0, 3);
        } else {
            DoTopicTest.pickOption(question, 0, 0);
            DoTopicTest.pickOption(question, 0, 1);
            DoTopicTest.pickOption(question, 0, 3);
            DoTopicTest.submit(question, 0);
        }
        JsonObject answer = received("submitTopicAnswer", 1);
        assertEquals(1, answer.get("result").getAsInt());
        // The wait for RESULT_OK comes before collecting, so the answer has been fully handled
        // first.
        until(() -> shadowOf(question).getResultCode() == Activity.RESULT_OK);

        question.toggleCollect();
        assertEquals(1, received("collectTopic", 1).get("state").getAsInt());
        waitForToast("已收藏!");

        // The list screen gets RESULT_OK with no data and updates itself: the button text, one day
        // clocked, one held, first rank and one entry in its list.
        shadowOf(clockIn).receiveResult(started.intent, Activity.RESULT_OK, null);
        until(() -> clockIn.clockButton.getText().toString().equals("已打卡"));
        assertEquals("已打卡1天", clockIn.daysAllView.getText().toString());
        assertEquals("1", clockIn.daysHeldView.getText().toString());
        assertTrue(clockIn.rankView.getText().toString().startsWith("第1名"));
        assertEquals(1, clockIn.adapter.getData().size());
    }

    @Test
    public void thePickedOptionShowsWhenTheClockInIsRefused() throws Exception {
        login("13800000042");
        UserPrefs.putString("topic_type_key", "TOPIC_CLOCK");
        // subject 12 has one question of the day, a single choice
        ClockInTopicActivity question = launch(ClockInTopicActivity.class, new Intent().putExtra("SUBJECT_ID", 12));
        DoTopicTest.waitForPages(question, 1);
        // the session ends before the answer is sent
        UserPrefs.clearUserInfo();
        DoTopicTest.pickOption(question, 0, 1);
        received("submitTopicAnswer", 1);
        waitForToast("登录已过期，请重新登录");

        // Even though the submit was refused, the picked option 1 keeps white code text.
        View option = item(DoTopicTest.page(question, 0).findViewById(R.id.rv_options), 1);
        assertEquals(question.getColor(R.color.white), ((TextView) option.findViewById(R.id.tv_option_code)).getCurrentTextColor());
    }
}
