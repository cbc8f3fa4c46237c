package com.renraria.zcpromotion.bean;

/**
 * progress per practice kind (daily, chapter, past papers, mock tests): topics in all, done and
 * right; every count is 0 when not sent.
 */
public class StudyProgressBean {

    public int dayTopicNum;
    public int dayFinishNum;
    public int dayRightNum;
    public int chapterTopicNum;
    public int chapterFinishNum;
    public int chapterRightNum;
    public int oldExamTopicNum;
    public int oldExamFinishNum;
    public int oldExamRightNum;
    public int simulationTopicNum;
    public int simulationFinishNum;
    public int simulationRightNum;
}
