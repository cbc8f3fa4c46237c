/*
 * Renders two progress widgets into a bitmap and inspects the recorded canvas calls, which LEGACY
 * graphics mode makes available through ShadowCanvas. CircleProgress draws a background arc over
 * its whole total angle and a progress arc over its share of it, animates toward a new value, and
 * rejects values outside 0 to 100. HorizontalProgressBarWithNumber writes progress/max as a whole
 * percentage unless its text visibility is "invisible".
 */
package com.renraria.zcpromotion.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.circleprogress.CircleProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The accuracy ring and the numbered bar show the percentage they are given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProgressViewsTest {

    /**
     * A real activity only to supply a Context to the views built below.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Measures the view with EXACTLY specs and lays it out at the origin so it has a real size,
     * then draws it once into a fresh bitmap-backed canvas. The returned shadow holds only the
     * calls from this one draw.
     */
    private static ShadowCanvas draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void circleProgressSweepsItsShareOfTheRingAndRefusesOutOfRange() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circle_total_angle, "300")
                .addAttribute(R.attr.circle_start_angle, "120")
                .build();
        // The ring spans 300 degrees, starting at 120 degrees.
        CircleProgress ring = new CircleProgress(activity, attrs);

        // 40 % of a 300-degree ring, animated as in the app, ends at 120 degrees.
        ring.setProgress(40);
        // setProgress animates on the main looper, so two seconds of fake time are advanced to let
        // the sweep finish before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowCanvas canvas = draw(ring, 200, 200);
        // Arc 0 is the full 300-degree track; arc 1 is the progress, 40 / 100 × 300 = 120 degrees.
        assertEquals(2, canvas.getArcPaintHistoryCount());
        assertEquals(300f, canvas.getDrawnArc(0).sweepAngle, 0f);
        assertEquals(120f, canvas.getDrawnArc(1).sweepAngle, 0f);

        ring.setProgress(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(300f, draw(ring, 200, 200).getDrawnArc(1).sweepAngle, 0f);

        // Both 101 and −1 are rejected, and the angle stays at the last value it reached (300 for
        // 100 %).
        assertThrows(IllegalArgumentException.class, () -> ring.setProgress(101));
        assertThrows(IllegalArgumentException.class, () -> ring.setProgress(-1));
        assertEquals(300f, ring.currentAngle, 0f);
    }

    @Test
    public void numberedBarWritesThePercentUnlessHidden() {
        HorizontalProgressBarWithNumber bar = new HorizontalProgressBarWithNumber(activity,
                Robolectric.buildAttributeSet().build());
        // 20 of a max of 80 is 20 / 80 = 25 %, drawn as the single text "25%".
        bar.setMax(80);
        bar.setProgress(20);
        assertEquals(List.of("25%"), texts(draw(bar, 300, 40)));

        HorizontalProgressBarWithNumber hidden = new HorizontalProgressBarWithNumber(activity,
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.progress_text_visibility, "invisible")
                        .build());
        // Even with progress at 50, the hidden variant draws no text at all.
        hidden.setProgress(50);
        assertEquals(List.of(), texts(draw(hidden, 300, 40)));
    }

    /**
     * Collects every string drawn on the canvas, in drawing order.
     */
    private static List<String> texts(ShadowCanvas canvas) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
