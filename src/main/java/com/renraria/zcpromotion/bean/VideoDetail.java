package com.renraria.zcpromotion.bean;

/**
 * the two HTML texts of a course video: the course details and the teacher's introduction.
 */
public class VideoDetail {

    public String details;
    public String labelIntroduce;
}
