package com.renraria.zcpromotion.bean;

/**
 * plain pair of ids; both are 0 when not set.
 */
public class HomeIntentionBean {

    public int childId;
    public int parentId;
}
