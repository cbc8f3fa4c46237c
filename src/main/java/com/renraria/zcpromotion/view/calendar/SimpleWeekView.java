package com.renraria.zcpromotion.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.WeekView;

import com.haibin.calendarview.Calendar;

public class SimpleWeekView extends WeekView {

    public float radius;

    public SimpleWeekView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(null);
        mCurDayTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);
        mSelectTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The circle is drawn for every day regardless of hasScheme. There is no y argument, so
        // its centre is mItemHeight / 2 from the top.
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, radius, this.mSelectedPaint);
        return  false;
    }

    @Override
    public void onPreviewHook() {
        // This uses the same radius as SimpleMonthView, min(mItemWidth, mItemHeight) / 4.5 * 2.
        radius = Math.min(mItemWidth, mItemHeight) / 4.5f*2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        // With no y argument, the baseline is mTextBaseLine from the top and has no row offset.
        float baselineY = mTextBaseLine;
        float cx = x + mItemWidth / 2f;
        boolean isInRange = !onCalendarIntercept(calendar);
        // Unlike SimpleMonthView, today shows "今" here without checking the current month.
        if (calendar.isCurrentDay()) {
            if (isSelected) {
                canvas.drawText("今", cx, baselineY, mSelectTextPaint);
            } else {
                if (hasScheme) {
                    canvas.drawText("今", cx, baselineY, mSchemeTextPaint);
                } else {
                    canvas.drawText("今", cx, baselineY, mCurDayTextPaint);
                }
            }
        } else {
            if (isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
            } else {

//                如果上面要画圆来标记，则这里用来显示日期
                if (hasScheme) {
                    // Only current-month days that are also in range get mSchemeTextPaint. All
                    // other unselected scheme days get mOtherMonthTextPaint.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mSchemeTextPaint : mOtherMonthTextPaint);
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
                }
            }
        }
    }
}
