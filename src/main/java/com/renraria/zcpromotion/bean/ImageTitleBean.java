package com.renraria.zcpromotion.bean;

/**
 * one piece of a topic text: an image path (relative to the topic's imageDomain) or a text, the
 * other one empty.
 */
public class ImageTitleBean {

    public String img;
    public String title;
}
