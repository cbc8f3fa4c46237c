package com.renraria.zcpromotion.bean;

/**
 * the signed-in user as the server sends it and UserPrefs stores it. token is a three-part string
 * whose middle part carries randomKey; sex is 0 男, 1 女, otherwise 保密; wechat and qqNum are 0
 * when not bound.
 */
public class UserInfo {

    public String token;
    public String randomKey;
    public String phone;
    public String nickname;
    public String head_portrait;
    public String birthday;
    public int sex;
    public int wechat;
    public int qqNum;
}
