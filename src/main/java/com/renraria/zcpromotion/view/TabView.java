/*
 * Draws a pill-shaped tab strip on a canvas and handles taps on it. Titles come from the
 * tab_titles attribute split on ';', or from setTitle, and fix the tab count. A tap on an
 * unselected tab sets prevIndex and selectedIndex, then the animator moves animProgress from 0 to
 * 1. That slides the indicator between the two tabs and notifies the listener when the animation
 * ends. Touches are refused while animProgress is strictly between 0 and 1. The constructor must
 * read the attributes before building the paints, because the paints and the animator read those
 * fields.
 */
package com.renraria.zcpromotion.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.renraria.zcpromotion.R;

public class TabView extends View
{
    /**
     * Called from the animator's end callback with selectedIndex, only when the animation reached
     * 1; selectTab without animation does not call it.
     */
    public interface OnTabSelectedListener
    {
        public void onTabSelected(int curIndex);
    }

    public int viewWidth, viewHeight;

    public int textSize;
    public int indicatorColor;
    public int backgroundColor;

    public int textColor;
    public int selectedTextColor;
    /**
     * Inset of the background-coloured rounded rect, so an indicator-coloured rim this many pixels
     * wide shows around it.
     */
    public float padding;
    /**
     * -1 means unset, and onMeasure then replaces it once. It is both the gap before the first tab
     * and the extra width the indicator reaches past each side of its tab.
     */
    public float horizontalPadding;

    public int animDuration;

    public int tabCount;
    public float tabWidth;

    public String[] titles;

    /**
     * The indicator is drawn at prevIndex plus animProgress times the distance to selectedIndex.
     * Both indexes start at 0, so the first draw shows tab 0.
     */
    public int selectedIndex, prevIndex;

    /**
     * Scratch rects shared by every draw call; each drawRoundRect sets them first.
     */
    public Rect clipRect;
    public RectF tabRect;

    public float cornerRadius;

    public Paint indicatorPaint, backgroundPaint, textPaint, selectedTextPaint;

    public float animProgress;

    public ValueAnimator animator;

    public float downX, downY;
    public int pressedIndex = 0;
    public int touchSlop;
    /**
     * Cleared once a move leaves touchSlop, so that gesture can no longer select.
     */
    public boolean tapValid;

    public OnTabSelectedListener listener;

    public TabView(Context context)
    {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
        initPaints(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the spec sizes whatever the mode, so the view always fills what its parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Example: a height of 80 gives a radius of 40.25, and an unset horizontalPadding becomes
        // (int)(34.21) = 34.
        cornerRadius = (viewHeight + 0.5f) / 2f;
        if (horizontalPadding == -1)
        {
            horizontalPadding = (int)(cornerRadius * 0.85f);
        }

        // Example: a width of 600 with padding 34 and 3 tabs gives (600 - 68) / 3 = 177.33 per
        // tab. The divisor falls back to 1 when there are no tabs.
        tabWidth = (viewWidth - horizontalPadding * 2) / (tabCount > 0 ? tabCount : 1);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (tabCount <= 0)
        {
            return;
        }

        // draw background
        clipRect.set(0, 0, viewWidth, viewHeight);
        // The full-size pill in the indicator colour becomes the rim once the inset rect is drawn
        // over it.
        tabRect.set(clipRect);
        canvas.drawRoundRect(tabRect, cornerRadius, cornerRadius, indicatorPaint);

        clipRect.set((int)padding, (int)padding, (int)(viewWidth - padding), (int)(viewHeight - padding));
        tabRect.set(clipRect);
        canvas.drawRoundRect(tabRect, cornerRadius, cornerRadius, backgroundPaint);

        // draw indicator
        float indicatorStartLeft = horizontalPadding + tabWidth * prevIndex;
        float indicatorEndLeft = horizontalPadding + tabWidth * selectedIndex;
        // Example: prev 0, selected 2 and progress 0.5 give currLeft 211.33. The indicator rect
        // then runs from 177 to 422 after the int truncation.
        float currLeft = indicatorStartLeft + (indicatorEndLeft - indicatorStartLeft) * animProgress;
        int indicatorLeft = (int)(currLeft - horizontalPadding);
        int indicatorRight = (int)(currLeft + tabWidth + horizontalPadding);
        clipRect.set(indicatorLeft, 0, indicatorRight, viewHeight);
        tabRect.set(clipRect);
        canvas.drawRoundRect(tabRect, cornerRadius, cornerRadius, indicatorPaint);

        // draw text
        int textHeight = (int)getTextHeight(textPaint);
        // Baseline is the view centre plus half of getTextHeight's already-halved value; for
        // example, a height of 80 and a text height of 21 give 50.
        int baseLineY = (viewHeight + textHeight) / 2;
        for (int i = 0; i < tabCount; i++)
        {
            float drawStartX = horizontalPadding + i * tabWidth;
            float drawCenterX = drawStartX + tabWidth / 2;
            // Left edge of the indicator's centre relative to the first tab, clamped so the
            // division below cannot go negative.
            float tempLeft = currLeft + tabWidth / 2 - horizontalPadding;
            if (tempLeft < 0)
            {
                tempLeft = 0;
            }

            int tabIndex = (int)(tempLeft / tabWidth);
            // Only the tab under the indicator's centre gets the selected colour, and only if it
            // is the start or end tab. In the example above, tempLeft 266 maps to tab 1, so
            // mid-slide every title uses the normal paint.
            if (tabIndex == i && (tabIndex == selectedIndex || tabIndex == prevIndex))
            {
                canvas.drawText(titles[i], drawCenterX, baseLineY, selectedTextPaint);
            }
            else
            {
                canvas.drawText(titles[i], drawCenterX, baseLineY, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false here drops the gesture, so taps during a slide are ignored rather than
        // queued.
        if (tabCount <= 0 || (animProgress != 0f && animProgress != 1f))
        {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // The int cast truncates toward zero and the clamps keep the index in range.
                // Example: x = 20 gives -0.08, which becomes 0; x past the last tab becomes
                // tabCount - 1.
                pressedIndex = (int)((x - horizontalPadding) / tabWidth);
                pressedIndex = Math.max(pressedIndex, 0);
                pressedIndex = Math.min(pressedIndex, tabCount - 1);
                tapValid = true;
                // Pressing the tab that is already selected returns false, so the view gets none
                // of that gesture's later events.
                return pressedIndex != selectedIndex;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Selects only if the finger lifted (a cancel selects nothing), stayed within
                // touchSlop, ended inside the view, and ended over the tab pressed on down.
                if (event.getAction() == MotionEvent.ACTION_UP && tapValid && x >= 0 && x <= viewWidth && y >= 0 && y <= viewHeight)
                {
                    int targetIndex = (int)((x - horizontalPadding) / tabWidth);
                    targetIndex = Math.max(targetIndex, 0);
                    targetIndex = Math.min(targetIndex, tabCount - 1);
                    if(targetIndex == pressedIndex)
                    {
                        prevIndex = selectedIndex;
                        selectedIndex = pressedIndex;
                        startAnimation();
                        return true;
                    }
                }

                return false;

            case MotionEvent.ACTION_MOVE:
                if (tapValid && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop))
                {
                    tapValid = false;
                }

                // Once the tap is invalid, further moves return false.
                return tapValid;
        }

        // Other actions, such as extra pointers, go to View's default handling.
        return super.onTouchEvent(event);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener)
    {
        this.listener = listener;
    }

    public void setTitle(String[] titles)
    {
        if (titles == null || titles.length <= 0)
        {
            return;
        }

        this.titles = titles;
        this.tabCount = this.titles.length;
        // Uses the current measurements, which are 0 before the first layout; onMeasure recomputes
        // tabWidth anyway.
        tabWidth = (viewWidth - horizontalPadding * 2) / (tabCount > 0 ? tabCount : 1);
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    public final void initAttributes(Context context, AttributeSet attrs)
    {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        String titleString = ta.getString(R.styleable.TabView_tab_titles);
        // Example: "A;B;C" gives three tabs; a missing attribute leaves titles null and the tab
        // count 0.
        this.titles = titleString != null ? titleString.split(";") : null;
        this.textSize = (int)ta.getDimension(R.styleable.TabView_tab_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                        getResources().getDisplayMetrics()));
        this.indicatorColor = ta.getColor(R.styleable.TabView_tab_indicator_color, Color.parseColor("#FF4081"));
        this.textColor = ta.getColor(R.styleable.TabView_tab_text_color, Color.parseColor("#FF4081"));
        this.selectedTextColor = ta.getColor(R.styleable.TabView_tab_selected_text_color, Color.parseColor("#ffffff"));
        this.backgroundColor = ta.getColor(R.styleable.TabView_tab_background_color, Color.parseColor("#ffffff"));
        // Both paddings are truncated to whole pixels. The default -1 for horizontalPadding is the
        // unset marker that onMeasure checks.
        this.padding = (int)ta.getDimension(R.styleable.TabView_tab_padding, 2);
        this.horizontalPadding = (int)ta.getDimension(R.styleable.TabView_tab_horizontal_padding, -1);
        this.animDuration = ta.getInteger(R.styleable.TabView_tab_anim_duration, 250);
        ta.recycle();
    }

    public final void initPaints(Context context)
    {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The tab count is taken from the titles that initAttributes parsed, so it must run after
        // it.
        tabCount = titles != null ? titles.length : 0;
        clipRect = new Rect();
        tabRect = new RectF();

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(indicatorColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        // Centre alignment makes the x passed to drawText the tab's middle.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);

        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setColor(selectedTextColor);

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // Each frame stores the progress that onDraw and onTouchEvent read.
                animProgress = (float)animation.getAnimatedValue();

                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // ValueAnimator also calls onAnimationEnd after cancel. Checking for 1 skips the
                // notice when startAnimation interrupts a slide partway.
                if (animProgress == 1f && listener != null)
                {
                    listener.onTabSelected(selectedIndex);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });
    }

    public final float getTextHeight(Paint paint)
    {
        Paint.FontMetrics fm = paint.getFontMetrics();

        // Example: descent - top = 40.3 gives (41 + 2) / 2 = 21.5.
        return (float)(Math.ceil(fm.descent - fm.top) + 2) / 2;
    }

    public final void startAnimation()
    {
        // Cancelling first makes a new selection restart the slide from 0 instead of continuing
        // the old run.
        cancelAnimation();

        if (animator != null)
        {
            animator.start();
        }
    }

    public final void cancelAnimation()
    {
        if (animator != null)
        {
            animator.cancel();
        }
    }

    public void selectTab(int targetIndex, boolean useAnim)
    {
        // Reselecting the current tab changes nothing and starts no animation.
        if (targetIndex == this.selectedIndex)
        {
            return;
        }

        prevIndex = this.selectedIndex;
        this.selectedIndex = targetIndex;

        if (useAnim)
        {
            startAnimation();
        }
        else
        {
            // Jumping the progress to 1 puts the indicator on selectedIndex at once, with no
            // listener call.
            animProgress = 1f;
            invalidate();
        }
    }
}
