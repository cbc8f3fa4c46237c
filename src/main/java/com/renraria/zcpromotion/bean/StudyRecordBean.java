package com.renraria.zcpromotion.bean;

import java.util.List;

/**
 * points of the learning chart, one per day: topics solved, and the correct rate.
 */
public class StudyRecordBean {

    public List<Data> solveProblemArray;
    public List<Data> correctArray;

    public static class Data {
        public int sum_look_time;
        public String uv_look_date;
    }
}
