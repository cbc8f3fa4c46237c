package unnamed;

import android.text.TextUtils;

import com.renraria.zcpromotion.bean.TopicBean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The one judge of a question: its result (0 not done, 1 right, 2 wrong or empty), its score, and
 * the names of question types and practice modes.
 */
public class TopicUtils {

    /**
     * A case child is judged by its own type. Choices are right when the picked letters are the
     * answer's; any other answered question counts as 1. An empty answer is 2 once the question
     * has a result, else 0.
     */
    public static int checkResult(TopicBean topic) {
        if (TextUtils.isEmpty(topic.userAnswer) || TextUtils.isEmpty(topic.userAnswer.trim())) {
            return topic.result > 0 ? 2 : 0;
        }
        if (!isChoice(type(topic))) {
            return 1;
        }
        return letters(topic.userAnswer).equals(letters(topic.answer)) ? 1 : 2;
    }

    /**
     * Single choice: 1 when right. Multiple choice: 2 when right, else 0.5 for each right pick up
     * to 1.5, and 0 as soon as one pick is wrong. Other questions keep the score given to them.
     */
    public static double calculateScore(TopicBean topic) {
        int type = type(topic);
        if (!isChoice(type)) {
            return topic.score;
        }
        if (TextUtils.isEmpty(topic.userAnswer)) {
            return 0;
        }
        boolean right = letters(topic.userAnswer).equals(letters(topic.answer));
        if (type == 1 || type == 11) {
            return right ? 1 : 0;
        }
        if (right) {
            return 2;
        }
        double score = 0;
        List<String> answer = Arrays.asList(topic.answer.split(","));
        for (String pick : topic.userAnswer.split(",")) {
            if (!answer.contains(pick)) {
                return 0;
            }
            score = Math.min(1.5, score + 0.5);
        }
        return score;
    }

    /**
     * The title of a practice mode (the "topic_type_key" value).
     */
    public static String typeName(String mode) {
        switch (mode == null ? "" : mode) {
            case "CHAPTER":
                return "章节练习";
            case "OLD_EXAM":
                return "历年真题";
            case "SIMULATION":
                return "模拟试题";
            case "DAY":
            case "TOPIC_CLOCK":
                return "每日一题";
            case "TOPIC_MN_RANDOM":
                return "随机测试";
            case "TOPIC_CONSOLIDATE":
                return "错题巩固";
            default:
                return "";
        }
    }

    /**
     * The name of a question type: 1/11 single, 2/22 multiple, 5 case, 4 essay.
     */
    public static String getTypeName(int topicType) {
        switch (topicType) {
            case 1:
            case 11:
                return "单项选择题";
            case 2:
            case 22:
                return "多项选择题";
            case 4:
                return "简答题";
            case 5:
                return "案例分析题";
            default:
                return "";
        }
    }

    private static int type(TopicBean topic) {
        return topic.topicType == 5 ? topic.childTopicType : topic.topicType;
    }

    private static boolean isChoice(int type) {
        return type == 1 || type == 2 || type == 11 || type == 22;
    }

    private static HashSet<String> letters(String answer) {
        HashSet<String> set = new HashSet<>();
        for (String s : (answer == null ? "" : answer).split(",")) {
            if (!s.trim().isEmpty()) {
                set.add(s.trim());
            }
        }
        return set;
    }
}
