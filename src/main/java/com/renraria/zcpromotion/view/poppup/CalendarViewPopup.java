/*
 * Drop-down date picker that shows days from today to the last day of the month 23 months ahead,
 * and turns a tapped day into a start and end timestamp. The constructor finds the views and
 * builds today's midnight; initCalendar then sets the range, registers the listeners and scrolls
 * to today. The select listener writes selectStartMillis, selectEndMillis and selectedTimeMillis,
 * which stay in the fields after OK dismisses the popup. Month and week listeners keep the title
 * and the arrow visibility in step with the page being shown.
 */
package com.renraria.zcpromotion.view.poppup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 日历弹窗
 */
public class CalendarViewPopup extends PartShadowPopupView implements View.OnClickListener {

    /**
     * 日历控件
     */
    public CalendarView calendarView;

    /**
     * 月份标题
     */
    public AppCompatTextView monthText;

    /**
     * 上个月按钮
     */
    public AppCompatImageView prevButton;

    /**
     * 下个月按钮
     */
    public AppCompatImageView nextButton;

    /**
     * 确定按钮
     */
    public TextView okButton;

    /**
     * 今天的Calendar
     */
    public Calendar todayCalendar;

    /**
     * 日历起始时间Calendar
     */
    public Calendar minCalendar;

    /**
     * 日历终止时间Calendar
     */
    public Calendar maxCalendar;

    /**
     * 日历标记
     */
    public Map<String, com.haibin.calendarview.Calendar> schemeDates;

    /**
     * 已选择日期
     */
    public long selectedTimeMillis = -1;

    /**
     * 已选择的Calendar
     */
    public com.haibin.calendarview.Calendar selectedDay;

    /**
     * 选择时间的startMIllis
     */
    public long selectStartMillis;

    /**
     * 选择时间的endMIllis
     */
    public long selectEndMillis;

    /**
     * initViews must run first, because initToday and initCalendar both use monthText and
     * calendarView.
     */
    public CalendarViewPopup(Context context) {
        super(context);
        initViews();
        initToday();
    }

    public final void initViews() {
        calendarView = findViewById(R.id.calendar_view);
        monthText = findViewById(R.id.month_text);
        prevButton = findViewById(R.id.prev_button);
        nextButton = findViewById(R.id.next_button);
        okButton = findViewById(R.id.ok_button);

        okButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Sets today to 00:00:00.000 and seeds selectedTimeMillis with the current instant, so
     * getDateTime has a value before any tap. It then sets up the calendar and writes the title
     * with a two-digit month, so month index 2 appears as 03.
     */
    public final void initToday() {
        todayCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        todayCalendar.set(todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH),
                todayCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        todayCalendar.clear(Calendar.MILLISECOND);
        selectedTimeMillis = System.currentTimeMillis();

        initCalendar();

        todayCalendar.getTimeInMillis();
        todayCalendar.getTimeInMillis();

        monthText.setText(String.format(Locale.getDefault(), "%04d年%02d月",
                todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH) + 1));
    }

    public final void initCalendar() {
        minCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        minCalendar.set(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH),
                minCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        minCalendar.clear(Calendar.MILLISECOND);

        maxCalendar = GregorianCalendar.getInstance(Locale.getDefault());
        // The lenient calendar rolls day 0 back to the last day of the previous month. Month index
        // plus 24 with day 0 therefore lands on the last day of the month 23 months ahead. For a
        // March today this is month index 26 with day 0, which becomes the last day of February
        // two years later.
        maxCalendar.set(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH) + 24,
                0, 0, 0, 0);
        maxCalendar.clear(Calendar.MILLISECOND);

        schemeDates = new HashMap<>();

        calendarView.setMonthView(SimpleMonthView.class);
        calendarView.setWeekView(SimpleWeekView.class);
        calendarView.setWeekBar(SimpleWeekBar.class);

        // The library takes 1-based months, so both ends add 1 to Calendar.MONTH.
        calendarView.setRange(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH) + 1,
                minCalendar.get(Calendar.DAY_OF_MONTH), maxCalendar.get(Calendar.YEAR),
                maxCalendar.get(Calendar.MONTH) + 1, maxCalendar.get(Calendar.DAY_OF_MONTH));

        calendarView.setSchemeDate(schemeDates);

        calendarView.scrollToCalendar(todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH) + 1,
                todayCalendar.get(Calendar.DAY_OF_MONTH), true);

        // Returning true blocks a day. Each tapped day is rebuilt at local midnight and rejected
        // if it falls before today's midnight or after the range end, so today and the last day of
        // the range both stay selectable.
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar day) {
                Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
                calendar.set(day.getYear(), day.getMonth() - 1, day.getDay(), 0, 0, 0);
                calendar.clear(Calendar.MILLISECOND);
                return calendar.before(minCalendar) || calendar.after(maxCalendar);
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar day, boolean isClick) {
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar day, boolean isClick) {
                if (day.equals(selectedDay)) {
                    return;
                }

                selectedDay = day;

                // This local copy of today's midnight shadows the field of the same name, so the
                // fields are written through CalendarViewPopup.this.
                long selectStartMillis = todayCalendar.getTimeInMillis();

                Calendar selectEndCalendar = GregorianCalendar.getInstance(Locale.getDefault());
                selectEndCalendar.set(day.getYear(), day.getMonth() - 1, day.getDay(), 0, 0, 0);
                selectEndCalendar.clear(Calendar.MILLISECOND);

                //如果选择的时候在今天之后的某天，则起始时间为今天到凌晨零点，终止时间为选择的那天的23:59:59
                if (selectEndCalendar.after(todayCalendar)) {
                    // For a later day, the range runs from today 00:00:00 to the chosen day at
                    // 23:59:59: 86400000 ms is one day, and subtracting 1000 ms leaves the last
                    // whole second.
                    CalendarViewPopup.this.selectStartMillis = selectStartMillis;
                    CalendarViewPopup.this.selectEndMillis = selectEndCalendar.getTimeInMillis() +
                            86400000L - 1000L;
                } else if (selectEndCalendar.before(todayCalendar)) {
                    //如果选择的时候在今天以前的某天，则起始时间为选择的那天到凌晨零点，终止时间为今天的23:59:59
                    CalendarViewPopup.this.selectStartMillis = selectEndCalendar.getTimeInMillis();
                    // For an earlier day, the start is that day's midnight and the end is today's
                    // 23:59:59, taken from today's midnight plus one day minus one second.
                    CalendarViewPopup.this.selectEndMillis = selectStartMillis + 86400000L
                            - 1000L;
                } else {
                    //如果只选择今天，则起始时间为今天到凌晨零点，终止时间为今天的23:59:59
                    CalendarViewPopup.this.selectStartMillis = selectStartMillis;
                    // For the same day, both ends come from today's midnight, giving 00:00:00 to
                    // 23:59:59 of today.
                    CalendarViewPopup.this.selectEndMillis = selectStartMillis + 86400000L
                            - 1000L;
                }

                // getDateTime reports the library's own millisecond value for the day, not the
                // start or end computed above.
                CalendarViewPopup.this.selectedTimeMillis = day.getTimeInMillis();
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar day) {
            }
        });

        // On switching to month view, the year and month are recovered by parsing the title back
        // with the same pattern used to write it, and requireNonNull throws if the parse fails. In
        // week view the arrows follow the visible week instead.
        calendarView.setOnViewChangeListener(isMonthView -> {
            if (isMonthView) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
                Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
                calendar.setTime(Objects.requireNonNull(sdf.parse(monthText.getText().toString(),
                        new ParsePosition(0))));
                updateArrowsByMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            } else {
                updateArrows(calendarView.getCurrentWeekCalendars());
            }
        });

        // Each page change rewrites the title first, so the month-view parse above sees the latest
        // month.
        calendarView.setOnMonthChangeListener((year, month) -> {
            monthText.setText(String.format(Locale.getDefault(), "%04d年%02d月", year, month));
            updateArrowsByMonth(year, month);
        });

        calendarView.setOnWeekChangeListener(this::updateArrows);
    }

    public long getDateTime() {
        return this.selectedTimeMillis;
    }

    @Override
    public void onClick(View v) {
        // OK only dismisses; the chosen values stay in the fields for the caller to read.
        switch (v.getId()) {
            case R.id.ok_button:
                dismiss();
                break;
            case R.id.prev_button:
                if (calendarView != null) {
                    calendarView.scrollToPre();
                }
                break;
            case R.id.next_button:
                if (calendarView != null) {
                    calendarView.scrollToNext();
                }
                break;
        }
    }

    /**
     * 设置当前时间
     *
     * @param selectedTimeMillis 时间
     */
    public void setCalendarView(long selectedTimeMillis) {
        // The value is stored even when it is zero or negative, but only a positive value moves
        // the calendar. The scroll uses a default Calendar built from that instant, with its
        // 0-based month converted to 1-based.
        this.selectedTimeMillis = selectedTimeMillis;
        if (selectedTimeMillis > 0) {
            Date curDate = new Date(selectedTimeMillis);
            Calendar todayCalendar = Calendar.getInstance();
            todayCalendar.setTime(curDate);
            calendarView.scrollToCalendar(todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH) + 1,
                    todayCalendar.get(Calendar.DAY_OF_MONTH), true);
        }
    }

    /**
     * The list must be non-empty: get(0) throws on an empty list. calendarview.Calendar months are
     * compared as 1-based against Calendar.MONTH + 1.
     */
    public final void updateArrows(List<com.haibin.calendarview.Calendar> mCurWeekCalendars) {
        com.haibin.calendarview.Calendar first = mCurWeekCalendars.get(0);
        com.haibin.calendarview.Calendar last = mCurWeekCalendars.get(mCurWeekCalendars.size() - 1);
        // Hides the previous arrow when the week's first day is in a year no later than the range
        // start and in an earlier month; otherwise the arrow is shown.
        if (first.getYear() <= minCalendar.get(Calendar.YEAR) &&
                first.getMonth() < minCalendar.get(Calendar.MONTH) + 1) {
            prevButton.setVisibility(INVISIBLE);
        } else {
            prevButton.setVisibility(VISIBLE);
        }

        // Applies the same check to the week's last day against the range end to hide or show the
        // next arrow.
        if (last.getYear() >= maxCalendar.get(Calendar.YEAR) &&
                last.getMonth() > maxCalendar.get(Calendar.MONTH) + 1) {
            nextButton.setVisibility(INVISIBLE);
        } else {
            nextButton.setVisibility(VISIBLE);
        }

    }

    /**
     * Month-view arrow check: prev hides when the year and month are both at or below the range
     * start, and next hides when both are at or above the range end. On the first page, for
     * example, both year and month match the start, so prev hides.
     */
    public final void updateArrowsByMonth(int year, int month) {
        if (year <= minCalendar.get(Calendar.YEAR) &&
                month <= minCalendar.get(Calendar.MONTH) + 1) {
            prevButton.setVisibility(INVISIBLE);
        } else {
            prevButton.setVisibility(VISIBLE);
        }

        if (year >= maxCalendar.get(Calendar.YEAR) &&
                month >= maxCalendar.get(Calendar.MONTH) + 1) {
            nextButton.setVisibility(INVISIBLE);
        } else {
            nextButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.calendar_view_popup;
    }

}
