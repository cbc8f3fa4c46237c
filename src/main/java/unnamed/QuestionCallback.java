package unnamed;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;

import java.util.List;

/**
 * Callbacks for question-and-answer events: history arrives once as separate question and answer
 * lists, then single items follow.
 */
public interface QuestionCallback {
    /**
     * 收到历史问答回调
     *
     * @param questionList 问题列表
     * @param answerList   回复列表
     */
    void onHistoryQuestionAnswer(List<Question> questionList,
                                 List<Answer> answerList);

    /**
     * 收到问题回调
     *
     * @param question 问题
     */
    void onQuestion(Question question);

    /**
     * 收到回复回调
     *
     * @param answer 回复
     */
    void onAnswer(Answer answer);

    /**
     * 发布问题错误信息
     *
     * @param errorInfo 错误信息
     */
    void onPublishQuestion(String errorInfo);
}
