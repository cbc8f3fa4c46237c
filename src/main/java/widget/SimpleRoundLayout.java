/*
 * Frame layout that clips itself and all its children to a circle or a rounded rectangle.
 * initAttributes reads the shape and corner radii, creates the rect, paint and paths, and enables
 * drawing; onSizeChanged then sizes rect through updateRect. draw paints everything into an
 * offscreen layer and masks it with a blend-mode paint before restoring.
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
import android.widget.FrameLayout;

import com.common.R;

public class SimpleRoundLayout extends FrameLayout {
    public int width; //外部传入宽度
    public int height; //外部传入高度
    public float circleRadius;

    /**
     * Stored as x,y pairs for top-left, top-right, bottom-right and bottom-left, so each corner is
     * a circular arc.
     */
    public float[] cornerRadii;  //四个角的半径长度

    public boolean circle; //是否是圆形

    public RectF rect; //用于确定位置的矩形
    public Paint paint;
    public Path clipPath;  //裁剪路径
    public Path outlinePath;  //外轮廓路径
    public Xfermode xfermode;

    public SimpleRoundLayout(Context context) {
        this(context, null);
    }

    public SimpleRoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public SimpleRoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Type 0 means circle and anything else means rounded corners. Each corner attribute falls
     * back to borderRadius, e.g. with only borderRadius 12px set, all eight entries become 12.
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

        a.recycle();

        cornerRadii = new float[8];
        rect = new RectF();
        paint = new Paint();
        clipPath = new Path();
        outlinePath = new Path();

        // Picks the blend mode for the mask painted in draw, which either keeps (DST_IN) or erases
        // (DST_OUT) the layer pixels under it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {   //android 8.1以下
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {    //android 8.1以上
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }

        cornerRadii[0] = cornerRadii[1] = tlRadius;  //四个角的半径长度
        cornerRadii[2] = cornerRadii[3] = trRadius;  //四个角的半径长度
        cornerRadii[4] = cornerRadii[5] = brRadius;  //四个角的半径长度
        cornerRadii[6] = cornerRadii[7] = blRadius;  //四个角的半径长度

        //必须调用该方法，否则draw方法不会执行,会跳过draw过程，直接调用dispatchDraw流程
        setWillNotDraw(false);
    }

    /**
     * Converts the dimension to whole pixels, returning defaultVal when the attribute is absent.
     */
    public final int readRadius(TypedArray a, int styleableIndex, int defaultVal) {
        return a.getDimensionPixelSize(styleableIndex, defaultVal);
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw also runs dispatchDraw, so the children land in this rect-bounded layer and
        // get the same mask.
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);

        // The paths are rebuilt on every frame from the current rect and radii.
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

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {   //android 8.1以下 clipPath起作用
            canvas.drawPath(clipPath, paint);
        } else {    //android 8.1以上 clipPath取反起作用
            // Forms the part of rect outside the shape and erases it, giving the same result that
            // DST_IN with the shape gives on older levels.
            outlinePath.addRect(rect, Path.Direction.CCW);
            outlinePath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(outlinePath, paint);
        }

        paint.setXfermode(null);
        // Merges the masked layer back onto the parent canvas.
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // width, height and rect stay zero until this first runs after layout.
        height = h;

        updateRect();
    }

    public final void updateRect() {
        if (circle) {
            // A 300 by 120 layout yields radius 60 and rect (90, 0, 210, 120).
            circleRadius = Math.min(width, height) / 2F;
            rect.set(width / 2F - circleRadius, height / 2F - circleRadius, width / 2F + circleRadius, height / 2F + circleRadius);
        } else {
            rect.set(0, 0, width, height);
        }
    }
}
