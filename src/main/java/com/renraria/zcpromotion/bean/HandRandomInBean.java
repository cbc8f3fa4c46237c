/*
 * Holds a single int total score and nothing else.
 */
package com.renraria.zcpromotion.bean;

public class HandRandomInBean {

    public int totalScore;
}
