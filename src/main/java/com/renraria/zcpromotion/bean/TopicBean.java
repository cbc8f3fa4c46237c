package com.renraria.zcpromotion.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * one topic. topicType 1/11 single, 2/22 multiple, 5 case analysis; describe holds the options as
 * "A.xx|B.yy"; answer and userAnswer are comma-separated letters; result is 0 unanswered, 1 right,
 * 2 wrong; state 1 means collected. A case topic is unfolded on this side into one TopicBean per
 * child (childId, childTitle, childTopicType, childDescribe) sharing the parent's parentPos.
 */
public class TopicBean implements Parcelable {

    public int id;
    public int topicType;
    public String title;
    public String describe;
    public String answer;
    public String topicResolve;
    public String imageDomain;
    public int state;
    public String userAnswer;
    public int result;
    public double score;
    public double topicScore;
    public String topicSource;
    public int orConsolidate;
    public List<TopicListBean> topicList;

    public int parentPos;
    public int childId;
    public String childTitle;
    public int childTopicType;
    public String childDescribe;
    public boolean isChildAnalysis;
    public boolean isSubmitAnswer;
    public boolean isChildMark;
    public ArrayList<String> user_answers;
    public List<OptionBean> list;

    public TopicBean() {

    }

    /**
     * read order must match writeToParcel. topicList and list are not parcelled (the answer sheet
     * gets the unfolded topics, and list is rebuilt from describe when shown), so both are null
     * after a round trip.
     */
    public TopicBean(Parcel in) {
        id = in.readInt();
        topicType = in.readInt();
        title = in.readString();
        describe = in.readString();
        answer = in.readString();
        topicResolve = in.readString();
        imageDomain = in.readString();
        state = in.readInt();
        userAnswer = in.readString();
        result = in.readInt();
        score = in.readDouble();
        topicScore = in.readDouble();
        topicSource = in.readString();
        orConsolidate = in.readInt();
        parentPos = in.readInt();
        childId = in.readInt();
        childTitle = in.readString();
        childTopicType = in.readInt();
        childDescribe = in.readString();
        isChildAnalysis = in.readInt() != 0;
        isSubmitAnswer = in.readInt() != 0;
        isChildMark = in.readInt() != 0;
        user_answers = in.createStringArrayList();
    }

    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(topicType);
        dest.writeString(title);
        dest.writeString(describe);
        dest.writeString(answer);
        dest.writeString(topicResolve);
        dest.writeString(imageDomain);
        dest.writeInt(state);
        dest.writeString(userAnswer);
        dest.writeInt(result);
        dest.writeDouble(score);
        dest.writeDouble(topicScore);
        dest.writeString(topicSource);
        dest.writeInt(orConsolidate);
        dest.writeInt(parentPos);
        dest.writeInt(childId);
        dest.writeString(childTitle);
        dest.writeInt(childTopicType);
        dest.writeString(childDescribe);
        dest.writeInt(isChildAnalysis ? 1 : 0);
        dest.writeInt(isSubmitAnswer ? 1 : 0);
        dest.writeInt(isChildMark ? 1 : 0);
        dest.writeStringList(user_answers);
    }

    /**
     * one child of a case topic as the server sends it.
     */
    public static class TopicListBean {
        public int id;
        public int topicType;
        public String title;
        public String describe;
        public String answer;
        public String topicResolve;
        public String userAnswer;
        public int result;
        public double score;
        public double topicScore;
        public String topicSource;
    }

    /**
     * one option: describe is "A.xx"; option_result_status is 0 plain, 1 the right answer, 2
     * picked by the user.
     */
    public static class OptionBean {
        public String describe;
        public int option_result_status;

        public OptionBean(String describe) {
            this.describe = describe;
        }
    }
}
