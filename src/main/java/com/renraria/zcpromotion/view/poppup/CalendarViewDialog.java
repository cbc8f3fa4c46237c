/*
 * Date picker in a partial-shadow popup, built on the haibin CalendarView. The constructor must
 * run initViews before initCurrentDate, because initCurrentDate sets currentCalendar to today at
 * midnight and then calls initCalendar. initCalendar reads both the views and currentCalendar. It
 * limits selection to the range from today through the end of the month 23 months ahead. Selecting
 * a day fills startTime and endTime with a range covering today and that day, and it updates
 * dateTime. Month and week changes refresh the header text and hide the prev or next arrow at the
 * edges of the range.
 */
package com.renraria.zcpromotion.view.poppup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.calendar.SimpleMonthView;
import com.renraria.zcpromotion.view.calendar.SimpleWeekBar;
import com.renraria.zcpromotion.view.calendar.SimpleWeekView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Description:时间选择对话框
 */
public class CalendarViewDialog extends PartShadowPopupView {

    /**
     * Last selected day; the select listener compares against it so that a repeat callback for the
     * same day changes nothing.
     */
    public com.haibin.calendarview.Calendar selectedCalendar;

    public AppCompatTextView monthText;
    public AppCompatImageView prevButton, nextButton;

    public CalendarView calendarView;

    /**
     * Both bounds are at midnight; the intercept listener and the arrow checks use them.
     */
    public Calendar minCalendar;
    public Calendar maxCalendar;
    public Calendar currentCalendar;
    public Map<String, com.haibin.calendarview.Calendar> schemeMap;

    /**
     * startTime and endTime are set only by the select listener, in epoch milliseconds.
     */
    public long startTime;
    public long endTime;
    /**
     * Stays -1 until initCurrentDate replaces it with the current time; later it holds the
     * selected day's time.
     */
    public long dateTime = -1;


    public CalendarViewDialog(@NonNull Context context) {
        super(context);
        initViews();
        initCurrentDate();
    }

    public final void initViews() {
        calendarView = findViewById(R.id.calendar_view);
        monthText = findViewById(R.id.month_text);
        prevButton = findViewById(R.id.prev_button);
        nextButton = findViewById(R.id.next_button);
    }

    public final void initCurrentDate() {
        currentCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        //复原时分秒，避免与日历内的时间产生偏差
        currentCalendar.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        currentCalendar.clear(Calendar.MILLISECOND);

        //简单设置默认时间
        dateTime = System.currentTimeMillis();
        // Must follow the midnight reset above, because initCalendar scrolls to currentCalendar.
        initCalendar();
        currentCalendar.getTimeInMillis();
        currentCalendar.getTimeInMillis();
        // Calendar.MONTH is zero-based, so month index 2 prints as 03.
        monthText.setText(String.format(Locale.getDefault(), "%04d年%02d月", currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1));
    }

    public final void initCalendar() {
        minCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        minCalendar.set(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        minCalendar.clear(Calendar.MILLISECOND); //抹除毫秒数

        maxCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        // Day 0 rolls back under lenient GregorianCalendar, so month m + 24, day 0 becomes the
        // last day of month m + 23.
        maxCalendar.set(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH) + 24, 0, 0, 0, 0);
        maxCalendar.clear(Calendar.MILLISECOND); //抹除毫秒数

        schemeMap = new HashMap<>();

        calendarView.setMonthView(SimpleMonthView.class); //绑定自定义月视图
        calendarView.setWeekView(SimpleWeekView.class); //绑定自定义周视图
        calendarView.setWeekBar(SimpleWeekBar.class); //绑定自定义周栏

        //最小日期和最大日期
        calendarView.setRange(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH) + 1, minCalendar.get(Calendar.DAY_OF_MONTH),
                maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH) + 1, maxCalendar.get(Calendar.DAY_OF_MONTH));
        // The map is empty at this point, so no days are marked.
        calendarView.setSchemeDate(schemeMap); //绑定标记日期
        // The library takes 1-based months, hence the + 1.
        calendarView.scrollToCalendar(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1, currentCalendar.get(Calendar.DAY_OF_MONTH), true);
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                final Calendar temp = GregorianCalendar.getInstance(Locale.getDefault());
                // The library month is 1-based while GregorianCalendar months are 0-based, so 1 is
                // subtracted. The time is set to midnight so the day compares exactly with the
                // bounds.
                temp.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                temp.clear(Calendar.MILLISECOND);
                // Returning true blocks days before today and after the last day of the range.
                return temp.before(minCalendar) || temp.after(maxCalendar);
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
            }
        });
        //日历选择事件监听
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                if (!calendar.equals(selectedCalendar)) {
                    selectedCalendar = calendar;
                    long curMills = currentCalendar.getTimeInMillis();
                    final Calendar temp = GregorianCalendar.getInstance(Locale.getDefault());
                    temp.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                    temp.clear(Calendar.MILLISECOND);
                    // A later day gives a range from today's midnight to that day's 23:59:59. An
                    // earlier day gives a range from its midnight to today's 23:59:59. Today alone
                    // gives the range of today only. The offset 24*60*60*1000 - 1000 = 86,399,000
                    // ms reaches the last second of the day.
                    if (temp.after(currentCalendar)) {
                        startTime = curMills;
                        endTime = temp.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1000;
                    } else if (temp.before(currentCalendar)) {
                        startTime = temp.getTimeInMillis();
                        endTime = curMills + 24 * 60 * 60 * 1000 - 1000;
                    } else {
                        startTime = curMills;
                        endTime = curMills + 24 * 60 * 60 * 1000 - 1000;
                    }
                    // Taken from the library's calendar object, not from temp.
                    dateTime = calendar.getTimeInMillis();
                }
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }
        });

        calendarView.setOnViewChangeListener((isMonthView) -> {
            if (isMonthView) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
                Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
                // Parses the header text back into a year and month, so it depends on the same
                // pattern used when the header is written. parse returns null on a mismatch, and
                // requireNonNull then throws.
                calendar.setTime(Objects.requireNonNull(format.parse(monthText.getText().toString(), new ParsePosition(0))));
                updateArrowsByMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            } else {
                updateArrowsByWeek(calendarView.getCurrentWeekCalendars());
            }
        });

        //日历组件所在月发生变化时监听
        calendarView.setOnMonthChangeListener((year, month) -> {
            // The month from this listener is 1-based, matching the + 1 applied to the bounds in
            // updateArrowsByMonth.
            monthText.setText(String.format(Locale.getDefault(), "%04d年%02d月", year, month));
            updateArrowsByMonth(year, month);
        });

        calendarView.setOnWeekChangeListener(this::updateArrowsByWeek);
    }

    public final void updateArrowsByWeek(List<com.haibin.calendarview.Calendar> calendars) {
        // Uses the first and last days of the visible week; an empty list would throw here.
        com.haibin.calendarview.Calendar leftCalendar = calendars.get(0);
        com.haibin.calendarview.Calendar rightCalendar = calendars.get(calendars.size() - 1);
        // Prev shows when the week's first day is in a later year than the minimum, or in a month
        // not before the minimum's month.
        if (leftCalendar.getYear() > minCalendar.get(Calendar.YEAR) ||
                leftCalendar.getMonth() >= minCalendar.get(Calendar.MONTH) + 1) {
            prevButton.setVisibility(View.VISIBLE);
        } else {
            prevButton.setVisibility(View.INVISIBLE);
        }

        // Next shows when the week's last day is in an earlier year than the maximum, or in a
        // month not after the maximum's month.
        if (rightCalendar.getYear() < maxCalendar.get(Calendar.YEAR) ||
                rightCalendar.getMonth() <= maxCalendar.get(Calendar.MONTH) + 1) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateArrowsByMonth(int year, int month) {
        // If the minimum is month 5, then month 5 of that year hides prev and month 6 shows it.
        if (year > minCalendar.get(Calendar.YEAR) ||
                month > minCalendar.get(Calendar.MONTH) + 1) {
            prevButton.setVisibility(View.VISIBLE);
        } else {
            prevButton.setVisibility(View.INVISIBLE);
        }
        // Next hides only when the year and month reach the maximum's year and month.
        if (year < maxCalendar.get(Calendar.YEAR) ||
                month < maxCalendar.get(Calendar.MONTH) + 1) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.calendar_view_dialog;
    }

    /**
     * Returns the time set at construction until a day is selected, then the selected day's time.
     */
    public long getDateTime() {
        return dateTime;
    }
}
