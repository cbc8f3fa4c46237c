package com.renraria.zcpromotion.bean;

import java.util.List;

/**
 * the topics of a random test by kind; the server sends every list, empty when it has none.
 */
public class TopicAllBean {

    public List<TopicBean> allSingleList;
    public List<TopicBean> allMultipleList;
    public List<TopicBean> allCaseAnalysisList;
}
