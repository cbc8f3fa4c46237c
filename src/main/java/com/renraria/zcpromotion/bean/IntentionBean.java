package com.renraria.zcpromotion.bean;

/**
 * one course intention: its id and the name shown on its tab.
 */
public class IntentionBean {

    public int id;
    public String name;
}
