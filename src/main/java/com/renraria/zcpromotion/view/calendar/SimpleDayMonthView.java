package com.renraria.zcpromotion.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import com.haibin.calendarview.Calendar;

/**
 * Month view that fills a circle behind scheme days and shows white text on them. Today is drawn
 * as "今" instead of its number.
 */
public class SimpleDayMonthView extends MonthView {

    public float radius;

    public SimpleDayMonthView(Context context) {
        super(context);

        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(null);

        //In case you want disable font bold effect here
        mCurDayTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);
        mSelectTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The centre of the circle is offset from x and y by half of mItemWidth and half of
        // mItemHeight.
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;
        // mSchemePaint is shared with the other circle method, so each method sets its style right
        // before drawing.
        mSchemePaint.setStyle(Paint.Style.FILL);
        if (hasScheme) {
            canvas.drawCircle(cx, cy, radius, mSchemePaint);
        }
        return true;
    }

    @Override
    public void onPreviewHook() {
        // The radius is two fifths of the smaller of mItemWidth and mItemHeight, so 100 gives 40.
        radius = Math.min(mItemWidth, mItemHeight) / 5f*2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;
        mSchemePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(cx, cy, radius, mSchemePaint);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        float baselineY = y + mTextBaseLine;
        float cx = x + mItemWidth / 2f;
        // mSchemeTextPaint is set to white on every call, whatever colour it had before.
        mSchemeTextPaint.setColor(Color.WHITE);
        if (hasScheme) {
            if(calendar.isCurrentDay()){
                canvas.drawText("今", cx, baselineY, mSchemeTextPaint);
            }else {

                // Scheme days outside the current month use mOtherMonthTextPaint, and all other
                // scheme days use mSchemeTextPaint.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mSchemeTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            }

        } else {
            if(calendar.isCurrentDay()){
                canvas.drawText("今", cx, baselineY, mCurMonthTextPaint);
            }else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }

        }
    }

    @Override
    public void onLoopStart(int h, int w) {

    }
}
