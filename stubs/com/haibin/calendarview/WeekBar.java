// Stand-in for com.haibin.calendarview.WeekBar (com.haibin:calendarview, not served by Maven Central):
// the row of weekday names above the month; subclasses fill it and mark the picked day's column.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.GregorianCalendar;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }

    /** Called when a day is picked, by a tap (isClick) or by the code. */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /** Called with the week's first day (java.util.Calendar.SUNDAY = 1, MONDAY = 2 ...). */
    protected void onWeekStartChange(int weekStart) {
    }

    /** The column (0-6) of the day in a week starting on weekStart. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int dayOfWeek = new GregorianCalendar(calendar.getYear(), calendar.getMonth() - 1,
                calendar.getDay()).get(java.util.Calendar.DAY_OF_WEEK);
        return (dayOfWeek - weekStart + 7) % 7;
    }
}
