package unnamed;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.TreeSet;

/**
 * Receives an ordered set of replay question-and-answer messages.
 */
public interface QuestionAnswerListener {
    void onQuestionAnswer(TreeSet<ReplayQAMsg> resultSets);
}
