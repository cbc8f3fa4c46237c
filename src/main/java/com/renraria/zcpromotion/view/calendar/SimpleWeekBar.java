/*
 * Inflates a row of week-day labels, gives the first, last and middle labels different background
 * drawables, relabels them when the week start changes, and marks one label selected as dates are
 * picked. selectedIndex holds the child last marked selected, so onDateSelected clears that child
 * before selecting the new one. getDayName picks each label from a string array resource, shifting
 * the index according to weekStart.
 */
package com.renraria.zcpromotion.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.renraria.zcpromotion.R;

import com.haibin.calendarview.Calendar;

public class SimpleWeekBar extends WeekBar {

    public int selectedIndex;

    public SimpleWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_simple_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            // Each child of the inflated layout is cast to TextView, so a child of any other type
            // throws ClassCastException here.
            TextView child = (TextView) getChildAt(i);
            //日期样式;
            if( i == 0 ){
                child.setBackgroundResource(R.drawable.ic_date_start_selected_shape);
            }else if(i == childCount-1 ){
                child.setBackgroundResource(R.drawable.ic_date_end_selected_shape);
            }else{
                child.setBackgroundResource(R.drawable.ic_date_middle_selected_shape);
            }
        }
    }

    @Override
    public void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // selectedIndex starts at 0, so the first call clears child 0 even if nothing was selected
        // yet.
        getChildAt(selectedIndex).setSelected(false);
        // The index from getViewIndexByCalendar(calendar, weekStart) must be below
        // getChildCount(), or getChildAt returns null.
        int week = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(week).setSelected(true);
        // Remembering the index lets the next call clear exactly this child.
        selectedIndex = week;
    }

    @Override
    public void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            child.setText(getDayName(i, weekStart));
        }
    }

    private String getDayName(int i, int weekStart) {
        // The array is read from resources on every call, once per child in onWeekStartChange, and
        // must hold at least seven entries because indexes 0 to 6 are used.
        String[] weekArr = getContext().getResources().getStringArray(R.array.array_week);
        if (weekStart == 1) {
            return weekArr[i];
        } else if (weekStart == 2) {
            //星期一开始 最后天就是星期天
            return weekArr[i == 6 ? 0 : i + 1];
        } else {
            // Any weekStart other than 1 or 2 shifts the other way: i = 0 gives weekArr[6] and i =
            // 1 gives weekArr[0].
            return weekArr[i != 0 ? i - 1 : 6];
        }
    }
}
