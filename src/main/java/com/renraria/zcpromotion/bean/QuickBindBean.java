package com.renraria.zcpromotion.bean;

/**
 * what a WeChat/QQ sign-in left for binding a phone; type is 1 for WeChat and 2 for QQ.
 */
public class QuickBindBean {

    public String unionId;
    public String openid;
    public int type;
    public String regId;
    public String accessToken;
}
