/*
 * Pins down TopicUtils' judging rules on small TopicBean fixtures. checkResult gives 1 for right,
 * 2 for wrong and 0 for unanswered, and calculateScore turns a judged question into points.
 * typeName and getTypeName give display labels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.renraria.zcpromotion.bean.TopicBean;

import org.junit.Test;

/**
 * The one judge of a question: result codes, scores and names.
 */
public class TopicUtilsTest {

    /**
     * Builds a question from its type, correct answer, user's answer and prior result; other
     * fields keep their defaults unless a test sets them.
     */
    private static TopicBean topic(int type, String answer, String userAnswer, int result) {
        TopicBean t = new TopicBean();
        t.topicType = type;
        t.answer = answer;
        t.userAnswer = userAnswer;
        t.result = result;
        return t;
    }

    @Test
    public void choicesAreRightOnlyWithTheAnswersLetters() {
        assertEquals(1, TopicUtils.checkResult(topic(1, "A", "A", 0)));
        assertEquals(2, TopicUtils.checkResult(topic(11, "A", "B", 0)));
        // Multiple-choice answers compare as letter sets, so order does not matter, but a missing
        // letter makes the answer wrong.
        assertEquals(1, TopicUtils.checkResult(topic(2, "A,B,C", "C,A,B", 0)));
        assertEquals(2, TopicUtils.checkResult(topic(22, "A,B,C", "A,B", 0)));
        // not answered: 0, answered empty (submitted): 2
        assertEquals(0, TopicUtils.checkResult(topic(1, "A", "", 0)));
        assertEquals(2, TopicUtils.checkResult(topic(2, "A,B", "", 2)));
    }

    @Test
    public void caseChildrenAreJudgedByTheirOwnType() {
        TopicBean choice = topic(5, "A", "A", 0);
        choice.childTopicType = 1;
        assertEquals(1, TopicUtils.checkResult(choice));
        // A type-4 case child is marked right even though its text differs from the answer.
        TopicBean essay = topic(5, "借：固定资产", "借：银行存款", 0);
        essay.childTopicType = 4;
        assertEquals(1, TopicUtils.checkResult(essay));
    }

    @Test
    public void scoresFollowTheAnswerSheetRules() {
        assertEquals(1.0, TopicUtils.calculateScore(topic(1, "D", "D", 1)), 0);
        assertEquals(0.0, TopicUtils.calculateScore(topic(1, "D", "A", 2)), 0);
        assertEquals(2.0, TopicUtils.calculateScore(topic(2, "A,B,C", "A,B,C", 1)), 0);
        // A partial multiple-choice answer with no wrong letter earns 0.5 per chosen letter: two
        // of three gives 1.0, three of four gives 1.5. Any wrong letter, as in A,D, gives 0.
        assertEquals(1.0, TopicUtils.calculateScore(topic(2, "A,B,C", "A,B", 2)), 0);
        assertEquals(1.5, TopicUtils.calculateScore(topic(2, "A,B,C,D", "A,B,C", 2)), 0);
        assertEquals(0.0, TopicUtils.calculateScore(topic(2, "A,B,C", "A,D", 2)), 0);
        TopicBean essay = topic(5, "x", "y", 1);
        essay.childTopicType = 4;
        // A right type-4 case child earns its own score field, here 3.
        essay.score = 3;
        assertEquals(3.0, TopicUtils.calculateScore(essay), 0);
    }

    @Test
    public void namesOfModesAndTypes() {
        assertEquals("历年真题", TopicUtils.typeName("OLD_EXAM"));
        assertEquals("每日一题", TopicUtils.typeName("TOPIC_CLOCK"));
        assertEquals("", TopicUtils.typeName(null));
        assertEquals("多项选择题", TopicUtils.getTypeName(22));
        assertEquals("案例分析题", TopicUtils.getTypeName(5));
    }
}
