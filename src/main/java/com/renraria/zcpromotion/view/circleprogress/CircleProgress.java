/*
 * Draws a ring-shaped progress indicator: a background arc spanning totalAngle, a progress arc
 * spanning currentAngle, both turned to startAngle, and an optional filled circle inside. The
 * constructor reads attributes and builds both paints. onSizeChanged then calls updateLayout,
 * which sets center, arcBounds and the progress colour or shader, all of which onDraw relies on.
 * setProgress maps 0 to 100 onto totalAngle and either redraws at once or animates currentAngle
 * from its old value.
 */
package com.renraria.zcpromotion.view.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.renraria.zcpromotion.R;

/**
 * 圆环进度条
 */
public class CircleProgress extends View {


    /**
     * Background Paint
     */
    public Paint backgroundPaint;

    /**
     * Progress Paint
     */
    public Paint progressPaint;

    /**
     * Stroke width
     */
    public float strokeWidth;

    /**
     * Set in updateLayout, inset by strokeWidth plus padding on every side of the square drawing
     * area.
     */
    public RectF arcBounds;

    /**
     * Is gradient attr
     */
    public boolean gradient;

    /**
     * Start color (gradient);
     */
    public int startColor;

    /**
     * Stop color (gradient);
     */
    public int endColor;

    /**
     * Round stroke cap
     */
    public boolean roundCap;

    /**
     * Is it filled circle
     */
    public boolean filled;

    /**
     * View's center point coordinate
     */
    public PointF center;

    /**
     * Total angle of [360-0]
     */
    public float totalAngle;

    /**
     * current angle [totalAngle-0]
     */
    public float currentAngle;

    /**
     * view's height
     */
    public int height;

    /**
     * view's width
     */
    public int width;

    /**
     * Does use animation display progress attr.
     */
    public boolean animated;

    /**
     * Duration spend while [0-maxAngle]
     */
    public int animationDuration = 1000;

    /**
     * Background color
     */
    public int backgroundColor;

    /**
     * Start angle
     */
    public int startAngle;

    /**
     * 内边距
     */
    public int padding = 15;

    public Context context;


    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * loadAttributes must run before initPaints, because applyPaintStyle reads strokeWidth, filled
     * and roundCap.
     */
    public CircleProgress(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        loadAttributes(context, attrs);
        initPaints();
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
        backgroundColor = array.getColor(R.styleable.CircleProgress_circle_background_color, Color.GRAY);
        endColor = array.getColor(R.styleable.CircleProgress_circle_end_color, Color.BLUE);
        startColor = array.getColor(R.styleable.CircleProgress_circle_start_color, Color.BLUE);
        totalAngle = array.getInteger(R.styleable.CircleProgress_circle_total_angle, 270);
        strokeWidth = array.getDimension(R.styleable.CircleProgress_circle_stroke_width, 12f);
        currentAngle = array.getInteger(R.styleable.CircleProgress_circle_current_angle, 160);
        startAngle = array.getInteger(R.styleable.CircleProgress_circle_start_angle, 135);
        animated = array.getBoolean(R.styleable.CircleProgress_circle_animated, true);
        gradient = array.getBoolean(R.styleable.CircleProgress_circle_gradient, true);
        roundCap = array.getBoolean(R.styleable.CircleProgress_circle_round_cap, true);
        filled = array.getBoolean(R.styleable.CircleProgress_circle_filled, false);

        array.recycle();

        // A total outside 0 to under 360 becomes 360, so both -10 and 400 give a full circle.
        totalAngle = totalAngle >= 0 && totalAngle < 360f ? totalAngle : 360f;
        // A current angle outside 0 to totalAngle becomes totalAngle. The defaults 160 and 270
        // pass unchanged, while 300 with a total of 270 gives 270.
        currentAngle = currentAngle <= totalAngle && currentAngle >= 0 ? currentAngle : totalAngle;
    }

    public void initPaints() {
        initProgressPaint();
        initBackgroundPaint();
    }

    public void initBackgroundPaint() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        applyPaintStyle(backgroundPaint, filled, roundCap);
    }

    public void initProgressPaint() {
        progressPaint = new Paint();
        applyPaintStyle(progressPaint, filled, roundCap);
    }

    /**
     * When filled is true the style is left at the Paint default, FILL. onDraw passes filled as
     * useCenter, so each arc is drawn as a solid wedge.
     */
    public void applyPaintStyle(Paint paint, boolean filled, boolean roundCap) {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        if (!filled) {
            paint.setStyle(Paint.Style.STROKE);
        }
        if (roundCap) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    /**
     * The drawing area is a square whose side is the smaller of the measured sizes, so 300 by 200
     * gives 200 by 200, anchored at the top-left.
     */
    public void updateLayout() {
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        if (width > height) {
            width = height;
        } else {
            height = width;
        }
        center = new PointF(width / 2, height / 2);
        // With side 200, stroke 12 and padding 15, the bounds run from 27 to 173 on both axes.
        arcBounds = new RectF(strokeWidth + 0 + padding, strokeWidth + 0 + padding, width - strokeWidth - padding
                , height - strokeWidth - padding);

        if (gradient) {
            // The gradient runs diagonally across the square from top-left to bottom-right and
            // turns with the canvas rotation in onDraw.
            Shader shader = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);
            progressPaint.setShader(shader);
        } else {
            progressPaint.setColor(endColor);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawArc angle 0 points to three o'clock and sweeps clockwise. Rotating by the default
        // 135 puts the start at lower-left, and a 270 sweep ends at lower-right, leaving the gap
        // at the bottom. The background is drawn first so the progress arc covers it.
        canvas.rotate(startAngle , center.x, center.y);
        //draw background
        canvas.drawArc(arcBounds, 0, totalAngle, filled, backgroundPaint);
        //draw progress
        canvas.drawArc(arcBounds, 0, currentAngle, filled, progressPaint);



        //在圆环内部画一个圆
        int innerRadius = (int) (width/2 - padding - this.strokeWidth *2-offset);
        // The inner radius is width / 2 - padding - 2 * strokeWidth - offset, so 100 - 15 - 24 - 0
        // = 61. Because the area is square, circleCenter is the centre on both axes.
        int circleCenter = width/2;
        //如果需要显示 这个圆
        if(this.showCenterCircle){
            // The rotation is not undone here, but circleCenter equals center, so rotating about
            // that point leaves the circle in place.
            Paint circlePaint = new Paint();
            circlePaint.setAntiAlias(false);
            circlePaint.setColor(context.getColor(R.color.sales_light7));
            canvas.drawCircle(circleCenter,circleCenter,innerRadius,circlePaint);
        }

    }



    //偏移
    public int offset = 0;

    //是否显示 圆圈
    public boolean showCenterCircle = false;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every size change, so the shader and bounds follow the new square.
        updateLayout();
    }

    /**
     * set progress, and display animation if used.
     *
     * @param progress 0 =< progress <=100
     */
    public void setProgress(int progress) {
        // Values outside 0 to 100 throw before any state changes.
        if (progress < 0 || progress > 100) {
            throw new IllegalArgumentException("progress must >=0 && <=100，now progress is " + progress);
        }
        // This holds the previous angle, not the previous percentage.
        float oldProgress = currentAngle;
        // For example, 50 with a totalAngle of 270 gives 135.
        currentAngle = (progress / 100f) * totalAngle;

        if (animated) {
            animateProgress(oldProgress, currentAngle);
        } else {
            invalidate();
        }
    }

    public void animateProgress(float from, float to) {
        // The animator's own value is never read. Only its fraction drives the angle.
        ValueAnimator va = ValueAnimator.ofInt(1);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                float fraction = anim.getAnimatedFraction();
                // from and to are truncated to int before interpolating, so 135.7 becomes 135.
                currentAngle = interpolate(fraction, (int) from, (int) to);
                // OvershootInterpolator pushes the fraction past 1 near the end. When that takes
                // the angle outside 0 to totalAngle, currentAngle still takes the value but no
                // redraw is requested.
                if (currentAngle >= 0 && currentAngle <= totalAngle) {
                    invalidate();
                }
            }
        });
        va.setInterpolator(new OvershootInterpolator());
        // Duration scales with the distance moved: going from 0 to 135 out of 270 gives 1000 × 0.5
        // = 500 ms, and equal angles give 0.
        va.setDuration((int) (animationDuration * (Math.abs(to - from) / totalAngle)));
        va.start();
    }

    public Integer interpolate(float fraction, Integer startValue, Integer endValue) {
        int startInt = (startValue).intValue();
        // Returns start + fraction × (end − start), truncated. A fraction of 0.5 between 0 and 135
        // gives 67.
        return (int) (startInt + fraction * ((endValue).intValue() - startInt));
    }

}
