package com.renraria.zcpromotion.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.WeekView;

import unnamed.CalendarDay;

public class SimpleWeekView extends WeekView {

    public float radius;

    public SimpleWeekView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(null);
        l.setFakeBoldText(false);
        b.setFakeBoldText(false);
        j.setFakeBoldText(false);
        k.setFakeBoldText(false);
        c.setFakeBoldText(false);
    }

    @Override
    public boolean a(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme) {
        // The circle is drawn for every day regardless of hasScheme. There is no y argument, so
        // its centre is p / 2 from the top.
        canvas.drawCircle(x + q / 2f, p / 2f, radius, this.i);
        return  false;
    }

    @Override
    public void h() {
        // This uses the same radius as SimpleMonthView, min(q, p) / 4.5 * 2.
        radius = Math.min(q, p) / 4.5f*2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void a(Canvas canvas, CalendarDay calendar, int x) {
    }

    @Override
    public void a(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme, boolean isSelected) {

        // With no y argument, the baseline is r from the top and has no row offset.
        float baselineY = r;
        float cx = x + q / 2f;
        boolean isInRange = !b(calendar);
        // Unlike SimpleMonthView, today shows "今" here without checking the current month.
        if (calendar.isCurrentDay()) {
            if (isSelected) {
                canvas.drawText("今", cx, baselineY, k);
            } else {
                if (hasScheme) {
                    canvas.drawText("今", cx, baselineY, j);
                } else {
                    canvas.drawText("今", cx, baselineY, l);
                }
            }
        } else {
            if (isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
            } else {

//                如果上面要画圆来标记，则这里用来显示日期
                if (hasScheme) {
                    // Only current-month days that are also in range get j. All other unselected
                    // scheme days get c.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() && isInRange ? j : c);
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() && isInRange ? b : c);
                }
            }
        }
    }
}
