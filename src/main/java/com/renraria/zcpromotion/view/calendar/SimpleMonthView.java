package com.renraria.zcpromotion.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import unnamed.CalendarDay;

public class SimpleMonthView extends MonthView {

    public float radius;

    public SimpleMonthView(Context context) {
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
    public boolean a(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme) {
        float cx = x + q / 2f;
        float cy = y + p / 2f;

        // Only days of the shown month get the circle, drawn with paint i. Days of neighbouring
        // months stay plain.
        if ( calendar.isCurrentMonth() ){
            canvas.drawCircle(cx, cy, radius,this.i);
        }
        return false;
    }

    @Override
    public void i() {
        // The radius is min(q, p) / 4.5 * 2, so 90 gives 40.
        radius = Math.min(q, p) / 4.5f*2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void b(int h, int w) {
    }

    @Override
    public void a(Canvas canvas, CalendarDay calendar, int x, int y) {
    }

    @Override
    public void a(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = y + r;
        float cx = x + q / 2f;
        // isInRange is the negation of b(calendar). A day needs both this and the current month to
        // be drawn with j or b.
        boolean isInRange = !b(calendar);

        if (calendar.isCurrentDay()) {
            // 是当前日期则显示“今”文字，并显示对应的字体颜色
            if (calendar.isCurrentMonth()) {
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
                // Today outside the current month always uses c, whether or not it is selected or
                // has a scheme.
                canvas.drawText("今", cx, baselineY, c);
            }
        } else  if(!calendar.isCurrentMonth() && isSelected){
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, c);
        }else {
            // Selection wins over scheme, so a selected day of the current month always uses k.
            if (isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
            } else {

//                如果上面要画圆来标记，则这里用来显示日期
                if (hasScheme) {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() && isInRange ? j : c);
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() && isInRange ? b : c);
                }
            }
        }
    }
}
