package com.renraria.zcpromotion.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import unnamed.CalendarDay;

/**
 * Month view that fills a circle behind scheme days and shows white text on them. Today is drawn
 * as "今" instead of its number.
 */
public class SimpleDayMonthView extends MonthView {

    public float radius;

    public SimpleDayMonthView(Context context) {
        super(context);

        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(null);

        //In case you want disable font bold effect here
        l.setFakeBoldText(false);
        b.setFakeBoldText(false);
        j.setFakeBoldText(false);
        k.setFakeBoldText(false);
        c.setFakeBoldText(false);
    }

    @Override
    public boolean a(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme) {
        // The centre of the circle is offset from x and y by half of q and half of p.
        float cx = x + q / 2f;
        float cy = y + p / 2f;
        // Paint h is shared with the other circle method, so each method sets its style right
        // before drawing.
        h.setStyle(Paint.Style.FILL);
        if (hasScheme) {
            canvas.drawCircle(cx, cy, radius, h);
        }
        return true;
    }

    @Override
    public void i() {
        // The radius is two fifths of the smaller of q and p, so 100 gives 40.
        radius = Math.min(q, p) / 5f*2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void a(Canvas canvas, CalendarDay calendar, int x, int y) {
        float cx = x + q / 2f;
        float cy = y + p / 2f;
        h.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(cx, cy, radius, h);
    }

    @Override
    public void a(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        float baselineY = y + r;
        float cx1 = x + q / 2f;
        // Paint j is set to white on every call, whatever colour it had before.
        j.setColor(Color.WHITE);
        if (hasScheme) {
            if(calendar.isCurrentDay()){
                canvas.drawText("今", cx1, baselineY, j);
            }else {

                // Scheme days outside the current month use c, and all other scheme days use j.
                canvas.drawText(String.valueOf(calendar.getDay()), cx1, baselineY, calendar.isCurrentDay() ? j : calendar.isCurrentMonth() ? j : c);
            }

        } else {
            if(calendar.isCurrentDay()){
                canvas.drawText("今", cx1, baselineY, b);
            }else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx1, baselineY, calendar.isCurrentMonth() ? b : c);
            }

        }
    }

    @Override
    public void b(int h, int w) {

    }
}
