/*
 * Plain holder for one answer: title, synopsis, details and a date string.
 */
package com.renraria.zcpromotion.bean;

public class CommonAnswerBean {
    public String details;
    public String synopsis;
    public String createDateStr;
    public String title;
}
