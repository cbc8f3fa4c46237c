// Stand-in for com.haibin.calendarview.Calendar (com.haibin:calendarview, not served by Maven Central):
// one day of the calendar, month 1-based.
package com.haibin.calendarview;

import java.util.GregorianCalendar;
import java.util.Locale;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;
    private final boolean currentDay;
    boolean currentMonth = true;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        java.util.Calendar now = java.util.Calendar.getInstance();
        currentDay = year == now.get(java.util.Calendar.YEAR)
                && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Whether this day belongs to the month shown. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** Whether this day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    /** Local midnight of this day. */
    public long getTimeInMillis() {
        return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
    }

    int compareTo(Calendar other) {
        return Integer.compare(year * 10000 + month * 100 + day,
                other.year * 10000 + other.month * 100 + other.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && compareTo((Calendar) o) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    /** yyyyMMdd, the key of the scheme map. */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
