package com.renraria.zcpromotion.bean;

/**
 * score card of a subject: topics done and right, the exam date in ms (0 when unset), and the done
 * and right counts the learning report reads as numbers to divide.
 */
public class MyScoreInfoBean {

    public int allDoTopics;
    public int rightDoTopics;
    public long examTime;
    public double rightNum;
    public double finishNum;
}
