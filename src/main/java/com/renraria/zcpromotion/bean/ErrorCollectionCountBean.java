/*
 * Holds five plain int counts, one for each practice category.
 */
package com.renraria.zcpromotion.bean;

public class ErrorCollectionCountBean {
    public int oldExamCount;
    public int chapterCount;
    public int dayCount;
    public int simulationCount;
    public int dailyPracticeCount;
}
