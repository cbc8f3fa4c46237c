// Stand-in for com.haibin.calendarview.CalendarView (com.haibin:calendarview, not served by Maven Central):
// a week bar over one month (the classes set by setWeekBar/setMonthView), arrows move between the months
// of the range set, a tapped day goes to the intercept listener first, then to the select listener.
// Months only: it never switches to a week row, so the view-change and week-change listeners never fire.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private final int mWeekStart = java.util.Calendar.SUNDAY;
    private Calendar mMinDate = new Calendar(1900, 1, 1);
    private Calendar mMaxDate = new Calendar(2099, 12, 31);
    private int mYear;
    private int mMonth;
    Calendar mSelected;
    private Map<String, Calendar> mSchemeDates = new HashMap<>();
    private WeekBar mWeekBar;
    private MonthView mMonthView;
    private OnCalendarInterceptListener mInterceptListener;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mYear = now.get(java.util.Calendar.YEAR);
        mMonth = now.get(java.util.Calendar.MONTH) + 1;
    }

    private <T> T create(Class<?> cls) {
        try {
            @SuppressWarnings("unchecked")
            T view = (T) cls.getConstructor(Context.class).newInstance(getContext());
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    public void setMonthView(Class<?> cls) {
        if (mMonthView != null) {
            removeView(mMonthView);
        }
        mMonthView = create(cls);
        mMonthView.mCalendarView = this;
        mMonthView.setup(mYear, mMonth, mWeekStart);
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Months only: the week view is never shown. */
    public void setWeekView(Class<?> cls) {
    }

    public void setWeekBar(Class<?> cls) {
        if (mWeekBar != null) {
            removeView(mWeekBar);
        }
        mWeekBar = create(cls);
        addView(mWeekBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWeekBar.onWeekStartChange(mWeekStart);
        if (mSelected != null) {
            mWeekBar.onDateSelected(mSelected, mWeekStart, false);
        }
    }

    /** The days that can be picked, months 1-based, both ends included. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMinDate = new Calendar(minYear, minMonth, minDay);
        mMaxDate = new Calendar(maxYear, maxMonth, maxDay);
        if (mMonthView != null) {
            mMonthView.invalidate();
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        if (mMonthView != null) {
            mMonthView.invalidate();
        }
    }

    boolean hasScheme(Calendar day) {
        return mSchemeDates != null && mSchemeDates.containsKey(day.toString());
    }

    boolean isIntercepted(Calendar day) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(day);
    }

    private boolean isInRange(Calendar day) {
        return day.compareTo(mMinDate) >= 0 && day.compareTo(mMaxDate) <= 0;
    }

    /** Picks the day (month 1-based) and shows its month; days out of the range are ignored. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // smoothScroll is ignored and the month is shown at once, unlike the library, which can
        // animate the move.
        Calendar calendar = new Calendar(year, month, day);
        if (isInRange(calendar)) {
            select(calendar, false);
        }
    }

    public void scrollToPre() {
        if (mYear * 12 + mMonth - 1 >= mMinDate.getYear() * 12 + mMinDate.getMonth()) {
            showMonth(mMonth == 1 ? mYear - 1 : mYear, mMonth == 1 ? 12 : mMonth - 1);
        }
    }

    public void scrollToNext() {
        if (mYear * 12 + mMonth + 1 <= mMaxDate.getYear() * 12 + mMaxDate.getMonth()) {
            showMonth(mMonth == 12 ? mYear + 1 : mYear, mMonth == 12 ? 1 : mMonth + 1);
        }
    }

    private void showMonth(int year, int month) {
        if (year == mYear && month == mMonth) {
            return;
        }
        mYear = year;
        mMonth = month;
        if (mMonthView != null) {
            mMonthView.setup(year, month, mWeekStart);
        }
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar day, boolean isClick) {
        mSelected = day;
        showMonth(day.getYear(), day.getMonth());
        if (mWeekBar != null) {
            mWeekBar.onDateSelected(day, mWeekStart, isClick);
        }
        if (mMonthView != null) {
            mMonthView.invalidate();
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, isClick);
        }
    }

    void onDayClick(Calendar day) {
        if (isIntercepted(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
        } else if (!isInRange(day)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(day);
            }
        } else {
            select(day, true);
        }
    }

    /** The week of the shown month that holds the picked day, else its first week. */
    public List<Calendar> getCurrentWeekCalendars() {
        if (mMonthView == null) {
            return new ArrayList<>();
        }
        int index = Math.max(0, mMonthView.mItems.indexOf(mSelected));
        return new ArrayList<>(mMonthView.mItems.subList(index / 7 * 7, index / 7 * 7 + 7));
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        if (mMonthView != null) {
            mMonthView.invalidate();
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        // Only stores the listener, unlike the library, which also calls it at once with the day
        // already selected.
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Months only: never fires. */
    public void setOnViewChangeListener(OnViewChangeListener listener) {
    }

    /** Months only: never fires. */
    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
    }

    public interface OnCalendarInterceptListener {
        /** True blocks the day: a tap on it goes to onCalendarInterceptClick. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }
}
