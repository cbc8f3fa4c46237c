/*
 * Checks TabView, a bar whose titles come from one attribute split on semicolons. It draws the
 * selected title in one colour and the others in another, and slides an indicator to a tapped tab.
 * The listener is told the new index only after that slide ends on the main looper. Tapping the
 * current tab, or a touch that ends in ACTION_CANCEL, reports nothing. Taps go through a
 * FrameLayout parent at fixed coordinates inside a 300 × 60 layout.
 */
package com.renraria.zcpromotion.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.renraria.zcpromotion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TabViewTest {

    /**
     * These equal the colours given as attributes below, "#FFFFFFFF" and "#FF0000FF", so they can
     * be compared with the paint colours the tab draws with.
     */
    private static final int SELECTED = Color.WHITE;
    private static final int NORMAL = Color.BLUE;

    @Test
    public void titlesSplitOnSemicolonsAndATapSelectsAndReportsItsTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabView tabs = new TabView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tab_titles, "章节练习;历年真题;模拟考试")
                .addAttribute(R.attr.tab_selected_text_color, "#FFFFFFFF")
                .addAttribute(R.attr.tab_text_color, "#FF0000FF")
                .build());
        List<Integer> reported = new ArrayList<>();
        // Each report appends the selected index, so the list shows both how many reports came and
        // in what order.
        tabs.setOnTabSelectedListener(reported::add);
        // Touches come through a parent, as on a screen.
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(tabs);
        // In 300 pixels with three tabs of 100 pixels each, which the title colours below bear
        // out, x = 260 falls in the third tab and x = 40 in the first.
        layout(parent);

        // Three tabs, the first one selected.
        assertEquals(List.of("章节练习:" + SELECTED, "历年真题:" + NORMAL, "模拟考试:" + NORMAL), drawnTitles(tabs));

        // A tap on the third tab slides the indicator there, then reports it.
        tap(parent, 260);
        // Nothing has been reported yet because the report waits for the indicator animation,
        // which only runs once the looper is advanced.
        assertEquals(List.of(), reported);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(2), reported);
        assertEquals(List.of("章节练习:" + NORMAL, "历年真题:" + NORMAL, "模拟考试:" + SELECTED), drawnTitles(tabs));

        // Tapping the selected tab again reports nothing.
        tap(parent, 260);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(2), reported);

        // A drag on the first tab that a scrolling parent takes over ends in a cancel: no tab is picked.
        long now = SystemClock.uptimeMillis();
        // A down with no up, ending in ACTION_CANCEL, as a parent sends when it intercepts the
        // gesture.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 30, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 40, 30, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(2), reported);
    }

    /**
     * Fixes the bar at 300 × 60, matching the bitmap size used by drawnTitles.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 60);
    }

    /**
     * Sends a down and then an up 50 ms later at the same point, at y = 30 (half the 60-pixel
     * height).
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 30, 0));
    }

    /**
     * Draws the view once and pairs each drawn title with the colour of the paint it used, e.g.
     * "章节练习:-1" for white, in drawing order.
     */
    private static List<String> drawnTitles(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent text = shadow.getDrawnTextEvent(i);
            titles.add(text.text + ":" + text.paint.getColor());
        }
        return titles;
    }
}
