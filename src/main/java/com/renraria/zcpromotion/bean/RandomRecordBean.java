package com.renraria.zcpromotion.bean;

/**
 * one finished random test: when it was taken, its full mark, pass mark and the score reached.
 */
public class RandomRecordBean {

    public String createDate;
    public int allPoints;
    public int passThePoints;
    public double points;
}
