package com.renraria.zcpromotion.bean;

/**
 * cover of a paper: its id and name, the pass mark and full mark, and a difficulty of 0 to 5 stars.
 */
public class TopicCoverBean {

    public int id;
    public String name;
    public int passThePoints;
    public int allPoints;
    public float difficultly;
}
