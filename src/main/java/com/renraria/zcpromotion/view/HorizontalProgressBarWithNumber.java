/*
 * Draws a horizontal progress bar with the percentage text at the current progress point: the
 * reached bar on the left, then the text, then the unreached bar. Colors, sizes and text
 * visibility come from XML attributes in initAttributes, over dp and sp defaults set by field
 * initializers. onMeasure stores realWidth, the width inside the horizontal padding, which onDraw
 * uses, so drawing only makes sense after a measure pass. One Paint serves all three draw steps,
 * so each step sets its own color or stroke width first.
 */
package com.renraria.zcpromotion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.renraria.zcpromotion.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {
    private static final int DEFAULT_TEXT_SIZE = 10;//sp
    private static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    private static final int DEFAULT_COLOR_UNREACHED_COLOR = 0xFFD3D6DA;
    private static final int DEFAULT_HEIGHT_REACHED_PROGRESS_BAR = 2;//dp
    private static final int DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR = 2;//dp
    private static final int DEFAULT_SIZE_TEXT_OFFSET = 10;//dp

    public Paint paint = new Paint();
    //进度百分比文字的颜色
    public int reachedColor = DEFAULT_TEXT_COLOR;
    //TxetSize
    public int textSize = sp2px(DEFAULT_TEXT_SIZE);

    //进度条和进度百分比的间距差值换算（百分比和进度条的间距）
    public int textPadding = dp2px(DEFAULT_SIZE_TEXT_OFFSET);

    /**
     * the progress area bar(reached area)
     * <p/>
     * 进度条的bar厚度即reachedBar高度（xml中属性值）
     */
    public int reachedBarHeight = dp2px(DEFAULT_HEIGHT_REACHED_PROGRESS_BAR);

    // 进度条的已加载部分颜色（就是进度条已经走过的区域）
    public int reachedBarColor = DEFAULT_TEXT_COLOR;
    //进度条的未绘制加载部分（也就是进度条没有走过的区域）颜色
    public int unreachedBarColor = DEFAULT_COLOR_UNREACHED_COLOR;
    //进度条的为绘制加载部分bar高度
    public int unreachedBarHeight = dp2px(DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR);

    public int realWidth;

    /**
     * 是否显示text
     */
    public boolean displayText = true;


    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        reachedColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, DEFAULT_TEXT_COLOR);
        textSize = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);
        // If the reached-bar color is not set, it falls back to the text color just read, not to
        // the class default.
        reachedBarColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, reachedColor);
        unreachedBarColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, DEFAULT_COLOR_UNREACHED_COLOR);
        reachedBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedBarHeight);
        unreachedBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unreachedBarHeight);
        textPadding = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, textPadding);
        // Any non-zero value hides the percentage; 0 or a missing attribute keeps it shown.
        int textVisible = ta.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0);
        if (textVisible != 0) {
            displayText = false;
        }
        // Recycle only after the last read; the TypedArray must not be used afterwards.
        ta.recycle();
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //load styled attributes.
        initAttributes(attrs);

        // The Paint is set up after initAttributes so that it uses the XML size and color.
        paint.setTextSize(textSize);
        paint.setColor(reachedColor);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding edge and the vertical middle, so the bars lie along
        // y = 0 and x runs from 0 to realWidth.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        boolean noNeedUnR = false;

        //the width of the area that currentValue occupies.
        //计算当前进度条已经走了的进度
        float radio = getProgress() * 1.0f / getMax();
        // For example, realWidth 500, progress 30 and max 100 give radio 0.3, progressPosX 150 and
        // text 30%.
        float progressPosX = (int) (realWidth * radio);
        //format percent
        String text = (int) (getProgress() * 1.0f / getMax() * 100) +"%" ;
        //mesure text width
        float textWidth = paint.measureText(text);
        // Ascent is negative, so this half-sum is negative, and drawing at -textHeight puts the
        // vertical centre of the text on the bar line.
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        // For example, progress 95 of 100 on a width of 500 with text 40 wide gives 475 + 40 >
        // 500, so the text is pinned at x 460 and the unreached bar is skipped.
        if (progressPosX + textWidth > realWidth) {
            //文字超出右边界时贴右绘制，且不再绘制未到达部分
            progressPosX = realWidth-textWidth;
            noNeedUnR = true;
        }

        //draw reached bar
        float endX = progressPosX - textPadding / 2;
        if (endX > 0) {
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }
        //draw text
        if (displayText) {
            paint.setColor(reachedColor);
            canvas.drawText(text, progressPosX, -textHeight, paint);
        }
        //draw unreached bar
        if (!noNeedUnR) {
            // The unreached bar starts half the padding after the right edge of the text and runs
            // to realWidth.
            float start = progressPosX + textPadding / 2 + textWidth;
            paint.setColor(unreachedBarColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, realWidth, 0, paint);
        }
        canvas.restore();
    }

    /**
     * mearsure the view with padding
     */
    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec whatever its mode; only the height is computed.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
        realWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * measure the height with padding(text and reached bar)
     */
    public final int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Full text height: descent minus a negative ascent.
            float textHeight = (paint.descent() - paint.ascent());
            // Content height is the tallest of the two bars and the text, plus vertical padding;
            // AT_MOST then caps it at the offered size, and UNSPECIFIED keeps it.
            result = (int) (getPaddingTop() + getPaddingBottom()
                    + Math.max(Math.max(reachedBarHeight, unreachedBarHeight),
                    Math.abs(textHeight)));
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }


    /**
     * The cast truncates toward zero, so 3dp at density 1.5 gives 4 from 4.5.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
