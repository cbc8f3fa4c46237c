// Stand-in for com.haibin.calendarview.MonthView (com.haibin:calendarview, not served by Maven Central):
// a month as 6 rows of 7 days, drawn through the subclass's hooks; a tap picks the day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public abstract class MonthView extends BaseView {

    final List<Calendar> mItems = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
    }

    /** Fills the 42 cells of the month, starting on the week's first day. */
    void setup(int year, int month, int weekStart) {
        mItems.clear();
        java.util.Calendar date = new GregorianCalendar(year, month - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH,
                -((date.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7));
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar(date.get(java.util.Calendar.YEAR),
                    date.get(java.util.Calendar.MONTH) + 1, date.get(java.util.Calendar.DAY_OF_MONTH));
            day.currentMonth = day.getMonth() == month;
            mItems.add(day);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * 6);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            int x = i % 7 * mItemWidth;
            int y = i / 7 * mItemHeight;
            onLoopStart(x, y);
            Calendar day = mItems.get(i);
            boolean hasScheme = mCalendarView.hasScheme(day);
            boolean isSelected = day.equals(mCalendarView.mSelected);
            // A selected day draws its scheme too only when onDrawSelected returns true.
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && !mItems.isEmpty()) {
            int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(5, (int) (event.getY() / mItemHeight));
            mCalendarView.onDayClick(mItems.get(row * 7 + column));
        }
        return true;
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
