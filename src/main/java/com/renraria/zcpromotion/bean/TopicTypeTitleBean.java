package com.renraria.zcpromotion.bean;

import java.util.List;

/**
 * one group of the answer sheet: its title (单项选择题 ...) and its topics.
 */
public class TopicTypeTitleBean {

    public String title;
    public List<TopicBean> beans;

    public TopicTypeTitleBean(String title, List<TopicBean> beans) {
        this.title = title;
        this.beans = beans;
    }
}
