package com.renraria.zcpromotion.bean;

/**
 * envelope of every server answer: code 1001 means success, msg is shown on failure, data is the
 * payload and stays null when the answer carries none.
 */
public class BaseResult<T> {

    public int code;
    public String msg;
    public T data;

    /**
     * used by Gson; code is 0 and msg and data are null until filled.
     */
    public BaseResult() {

    }

    /**
     * a result made on this side (a network error or a local check); data stays null.
     */
    public BaseResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
