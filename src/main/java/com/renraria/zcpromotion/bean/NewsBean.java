package com.renraria.zcpromotion.bean;

/**
 * one message of the message list; url is the page it opens.
 */
public class NewsBean {

    public String title;
    public String url;
    public String content;
}
