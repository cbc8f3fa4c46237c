/*
 * Image view that shows its content clipped to a circle or to a rectangle with per-corner radii.
 * initAttributes builds the rect, paint and paths, so it must run before any size change or draw.
 * onSizeChanged places the clip bounds through updateRect. draw renders the image into an
 * offscreen layer, masks it with a blend-mode paint chosen by API level, then restores the layer.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.common.R;

public class SimpleRoundImageView extends AppCompatImageView {
    public int width; //外部传入宽度
    public int height; //外部传入高度
    /**
     * Half the shorter side; set only by updateRect in circle mode and zero otherwise.
     */
    public float circleRadius;

    /**
     * Eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left that Path.addRoundRect reads.
     */
    public float[] cornerRadii;  //四个角的半径长度

    public boolean circle; //是否是圆形

    public RectF rect; //用于确定位置的矩形
    public Paint paint;
    public Path clipPath;  //裁剪路径
    public Path outlinePath;  //外轮廓路径
    public Xfermode xfermode;

    public SimpleRoundImageView(Context context) {
        this(context, null);
    }

    public SimpleRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        initAttributes(context, attrs);

    }

    public SimpleRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Attribute type 0 selects a circle; any other value, including the default 1, gives rounded
     * corners. Each corner falls back to borderRadius, e.g. borderRadius 8px with tlRadius 16px
     * gives 16 top-left and 8 elsewhere.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.simpleRoundAttrs, 0, 0);
        int type = a.getInt(R.styleable.simpleRoundAttrs_type, 1);//0是圆形 默认都是圆角
        if (type == 0) {
            circle = true;
        }

        int borderRadius = readRadius(a, R.styleable.simpleRoundAttrs_borderRadius, 0);
        int tlRadius = readRadius(a, R.styleable.simpleRoundAttrs_tlRadius, borderRadius);
        int trRadius = readRadius(a, R.styleable.simpleRoundAttrs_trRadius, borderRadius);
        int blRadius = readRadius(a, R.styleable.simpleRoundAttrs_blRadius, borderRadius);
        int brRadius = readRadius(a, R.styleable.simpleRoundAttrs_brRadius, borderRadius);

        // All attribute reads must happen before the TypedArray is recycled.
        a.recycle();

        cornerRadii = new float[8];
        rect = new RectF();
        paint = new Paint();
        clipPath = new Path();
        outlinePath = new Path();

        // DST_IN keeps layer pixels only where the mask is painted, while DST_OUT erases them
        // there, so each level needs a different mask shape in draw.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {   //android 8.1以下
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {    //android 8.1以上
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }

        cornerRadii[0] = cornerRadii[1] = tlRadius;  //四个角的半径长度
        cornerRadii[2] = cornerRadii[3] = trRadius;  //四个角的半径长度
        cornerRadii[4] = cornerRadii[5] = brRadius;  //四个角的半径长度
        cornerRadii[6] = cornerRadii[7] = blRadius;  //四个角的半径长度
    }

    /**
     * For width 200 and height 100 in circle mode the radius is 50 and rect is (50, 0, 150, 100),
     * a square centred in the view; otherwise rect covers the whole view.
     */
    public final void updateRect() {
        if (circle) {
            circleRadius = Math.min(width, height) / 2F;
            rect.set(width / 2F - circleRadius, height / 2F - circleRadius, width / 2F + circleRadius, height / 2F + circleRadius);
        } else {
            rect.set(0, 0, width, height);
        }
    }

    public final int readRadius(TypedArray a, int styleableIndex, int defaultVal) {
        return a.getDimensionPixelSize(styleableIndex, defaultVal);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        updateRect();
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer is bounded by rect, so the blend mode alters only this view's pixels, and in
        // circle mode content outside the centred square is dropped.
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);

        paint.reset();
        clipPath.reset();
        outlinePath.reset();
        if (circle) {
            clipPath.addCircle(width / 2F, height / 2F, circleRadius, Path.Direction.CCW);
        } else {
            clipPath.addRoundRect(rect, cornerRadii, Path.Direction.CCW);
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        // Older levels paint the shape itself with DST_IN; newer ones paint rect minus the shape
        // with DST_OUT. Either way only the content inside the shape stays visible.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {   //android 8.1以下 clipPath起作用
            canvas.drawPath(clipPath, paint);
        } else {    //android 8.1以上 clipPath取反起作用
            outlinePath.addRect(rect, Path.Direction.CCW);
            outlinePath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(outlinePath, paint);
        }

        paint.setXfermode(null);
        // Composites the masked layer back onto the canvas.
        canvas.restore();
    }
}
