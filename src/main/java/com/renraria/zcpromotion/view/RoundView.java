/*
 * Drawn in onDraw from progress alone: setProgress stores the value and invalidates, so the next
 * frame redraws. Both paints share one stroke width, 4dp converted to pixels by the display
 * density.
 */
package com.renraria.zcpromotion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round loading indicator: a grey ring with an arc over progress percent of it, from the top,
 * clockwise.
 */
public class RoundView extends View {

    public int progress;
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#FF2F7DF6"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Bounds are inset by half the stroke so the line is not cut off at the edges, and the
        // circle fits the smaller side, anchored at the top-left. Example: an 8px stroke in a
        // 100x80 view gives bounds from 4 to 76.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(half, half, size - half, size - half);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // Starts at -90 degrees, which is the top. A progress of 25 sweeps 90 degrees and ends at
        // three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, arcPaint);
    }
}
