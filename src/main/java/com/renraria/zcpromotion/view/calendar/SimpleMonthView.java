package com.renraria.zcpromotion.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import com.haibin.calendarview.Calendar;

public class SimpleMonthView extends MonthView {

    public float radius;

    public SimpleMonthView(Context context) {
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
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;

        // Only days of the shown month get the circle, drawn with mSelectedPaint. Days of
        // neighbouring months stay plain.
        if ( calendar.isCurrentMonth() ){
            canvas.drawCircle(cx, cy, radius,this.mSelectedPaint);
        }
        return false;
    }

    @Override
    public void onPreviewHook() {
        // The radius is min(mItemWidth, mItemHeight) / 4.5 * 2, so 90 gives 40.
        radius = Math.min(mItemWidth, mItemHeight) / 4.5f*2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onLoopStart(int h, int w) {
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = y + mTextBaseLine;
        float cx = x + mItemWidth / 2f;
        // isInRange is the negation of onCalendarIntercept(calendar). A day needs both this and the
        // current month to be drawn with mSchemeTextPaint or mCurMonthTextPaint.
        boolean isInRange = !onCalendarIntercept(calendar);

        if (calendar.isCurrentDay()) {
            // 是当前日期则显示“今”文字，并显示对应的字体颜色
            if (calendar.isCurrentMonth()) {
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
                // Today outside the current month always uses mOtherMonthTextPaint, whether or not
                // it is selected or has a scheme.
                canvas.drawText("今", cx, baselineY, mOtherMonthTextPaint);
            }
        } else  if(!calendar.isCurrentMonth() && isSelected){
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
        }else {
            // Selection wins over scheme, so a selected day of the current month always uses
            // mSelectTextPaint.
            if (isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
            } else {

//                如果上面要画圆来标记，则这里用来显示日期
                if (hasScheme) {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mSchemeTextPaint : mOtherMonthTextPaint);
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
                }
            }
        }
    }
}
