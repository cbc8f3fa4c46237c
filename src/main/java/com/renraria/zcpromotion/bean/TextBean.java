package com.renraria.zcpromotion.bean;

/**
 * one selectable line of text in a list popup; isSelect starts false.
 */
public class TextBean {

    public String content;
    public boolean isSelect;

    public TextBean(String content) {
        this.content = content;
    }
}
