/*
 * Base class for heart animations. Subclasses implement start, and buildPath builds a randomised
 * two-segment Bézier path rising from near the bottom of the target view. The path's shape comes
 * from a HeartConfig read from layout attributes with resource defaults. All randomness comes from
 * one shared Random, so successive paths differ.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class HeartAnimator {

    public final HeartConfig config;
    public final Random random;

    public HeartAnimator(HeartConfig config) {
        this.config = config;
        random = new Random();
    }

    public abstract void start(View target, ViewGroup parent);

    public float randomOffset() {
        // Uniform value in [-14.3, 14.3), since nextFloat lies in [0, 1).
        return random.nextFloat() * 28.6f - 14.3f;
    }

    public Path buildPath(AtomicInteger counter, View target, int width) {
        // nextInt needs a positive bound, so xRand and animLengthRand must be above zero. Both
        // horizontal offsets are drawn from the same range.
        final int randX = random.nextInt(config.xRand);
        final int randY = random.nextInt(config.xRand);
        int xLength = config.xPointFactor;
        int initY = target.getHeight() - config.initY;
        int animLength = config.animLength * width + random.nextInt(config.animLengthRand);
        // For example, a view height of 500 and initY of 50 start the path at 450. animLength 100,
        // width 2, random 30 and counter 3 give deltY = 45 + 230 = 275. With bezierFactor 5,
        // xDeltY is 55, the midpoint is at 450 - 137 = 313 and the end is at 175. bezierFactor
        // must be nonzero.
        int deltY = counter.intValue() * 15 + animLength;
        int xDeltY = deltY / config.bezierFactor;
        int yLength = initY - deltY;
        int xRandYLength = initY - deltY / 2;
        Path path = new Path();
        path.moveTo(config.initX, initY);
        // The first curve rises from the start point to the midpoint at x = xLength + randX, with
        // its control points offset vertically by xDeltY.
        path.cubicTo(config.initX, initY - xDeltY, xLength + randX, xRandYLength + xDeltY, xLength + randX, xRandYLength);
        path.moveTo(xLength + randX, xRandYLength);
        // The second curve goes from the midpoint to the end at x = xLength + randY, so each half
        // is bent by its own random offset.
        path.cubicTo(xLength + randX, xRandYLength - xDeltY, xLength + randY, yLength + xDeltY, xLength + randY, yLength);
        return path;
    }

    public static class HeartConfig {
        public int animDuration;
        public int animLengthRand;
        public int animLength;
        public int xPointFactor;
        public int bezierFactor;
        public int initY;
        public int initX;
        public int xRand;
        public int heartWidth;
        public int heartHeight;

        /**
         * Each value uses the layout attribute when set and otherwise the resource default;
         * dimensions are truncated from float to int pixels.
         */
        public static HeartConfig fromTypedArray(TypedArray ta) {
            HeartConfig config = new HeartConfig();
            Resources res = ta.getResources();
            config.initX = (int) ta.getDimension(HeartStyleable.HeartLayout_initX, res.getDimensionPixelOffset(HeartDimens.heart_anim_init_x));
            config.initY = (int) ta.getDimension(HeartStyleable.HeartLayout_initY, res.getDimensionPixelOffset(HeartDimens.heart_anim_init_y));
            config.xRand = (int) ta.getDimension(HeartStyleable.HeartLayout_xRand, res.getDimensionPixelOffset(HeartDimens.heart_anim_bezier_x_rand));
            config.animLength = (int) ta.getDimension(HeartStyleable.HeartLayout_animLength, res.getDimensionPixelOffset(HeartDimens.heart_anim_length));
            config.animLengthRand = (int) ta.getDimension(HeartStyleable.HeartLayout_animLengthRand, res.getDimensionPixelOffset(HeartDimens.heart_anim_length_rand));
            config.bezierFactor = ta.getInteger(HeartStyleable.HeartLayout_bezierFactor, res.getInteger(HeartIntegers.heart_anim_bezier_factor));
            config.xPointFactor = (int) ta.getDimension(HeartStyleable.HeartLayout_xPointFactor, res.getDimensionPixelOffset(HeartDimens.heart_anim_x_point_factor));

            config.heartWidth = (int) ta.getDimension(HeartStyleable.HeartLayout_heart_width, res.getDimensionPixelOffset(HeartDimens.heart_size_width));
            config.heartHeight = (int) ta.getDimension(HeartStyleable.HeartLayout_heart_height, res.getDimensionPixelOffset(HeartDimens.heart_size_height));
            config.animDuration = ta.getInteger(HeartStyleable.HeartLayout_anim_duration, res.getInteger(HeartIntegers.anim_duration));
            return config;
        }
    }
}
