/*
 * Shows CalendarViewPopup through XPopup below a 100-pixel head view and works out where a given
 * day's cell sits. The month grid has six rows of seven days, starting on Sunday. A tap on
 * tomorrow's cell sets the selection's end to one second before the next midnight. Confirming
 * closes the popup, and the callback reads the selected start of day in onDismiss. The test then
 * pages 23 months ahead to check that the range's last day can still be picked.
 */
package com.renraria.zcpromotion.view.poppup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.renraria.zcpromotion.view.calendar.SimpleMonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewPopupTest {

    @Test
    public void tappedDayReachesTheCallbackOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        View head = new View(activity);
        // The head view is 100 pixels tall, and the popup is anchored to it, so it opens below
        // this strip.
        root.addView(head, ViewGroup.LayoutParams.MATCH_PARENT, 100);
        activity.setContentView(root);

        // As HomeFragment shows it: a callback, below the head view, without shadow.
        List<Long> received = new ArrayList<>();
        CalendarViewPopup popup = new CalendarViewPopup(activity);
        new XPopup.Builder(activity).setPopupCallback(new XPopupCallback() {
            public void onCreated(BasePopupView popupView) {
            }

            public void beforeShow(BasePopupView popupView) {
            }

            public void onShow(BasePopupView popupView) {
            }

            public void beforeDismiss(BasePopupView popupView) {
            }

            public void onDismiss(BasePopupView popupView) {
                // The date is read when the popup closes. Pressing OK is what closes it here, so
                // exactly one value is received.
                received.add(((CalendarViewPopup) popupView).getDateTime());
            }

            public boolean onBackPressed(BasePopupView popupView) {
                return false;
            }
        }).isViewMode(true).hasShadowBg(false).atView(head).asCustom(popup).show();
        shadowOf(Looper.getMainLooper()).idle();

        // The month grid starts on the Sunday of the month's first week, 6 rows of 7 days.
        LocalDate today = LocalDate.now();
        LocalDate tomorrow = today.plusDays(1);
        LocalDate first = today.withDayOfMonth(1);
        // getDayOfWeek runs from Monday = 1 to Sunday = 7, so % 7 gives the column of the 1st in a
        // Sunday-first grid. Adding the days from the 1st gives tomorrow's cell. Example: the 1st
        // on a Wednesday (3) and tomorrow the 10th gives 3 + 9 = 12, which is row 1, column 5.
        int index = first.getDayOfWeek().getValue() % 7 + (int) ChronoUnit.DAYS.between(first, tomorrow);
        View month = null;
        // Scans the calendar's children and keeps the last SimpleMonthView found, which is the
        // grid the taps are aimed at.
        for (int i = 0; i < popup.calendarView.getChildCount(); i++) {
            if (popup.calendarView.getChildAt(i) instanceof SimpleMonthView) {
                month = popup.calendarView.getChildAt(i);
            }
        }
        int[] location = new int[2];
        month.getLocationInWindow(location);
        // Window coordinates of the cell's centre: column plus half, times the cell width.
        // Example: index 12 on a 700 × 600 grid gives x = left + 5.5 × 100 = left + 550 and y =
        // top + 2.5 × 100 = top + 250.
        float x = location[0] + (index % 7 + 0.5f) * month.getWidth() / 7;
        float y = location[1] + (index / 7 + 0.5f) * month.getHeight() / 6;
        // The tap goes through the decor view so it reaches the grid through the popup's real view
        // hierarchy.
        tap(activity.getWindow().getDecorView(), x, y);
        long midnight = tomorrow.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The end of the selected day is its midnight plus 86,400,000 − 1,000 ms, which is
        // 23:59:59 of that day.
        assertEquals(midnight + 86400000L - 1000L, popup.selectEndMillis);

        // OK both closes the popup and triggers onDismiss, which receives the start of the day
        // (midnight), not its end.
        popup.okButton.performClick();

        assertEquals(1, received.size());
        assertEquals(midnight, (long) received.get(0));
        assertFalse(popup.isShow());

        // The last day of the last month the range allows can be picked too.
        LocalDate last = first.plusMonths(24).minusDays(1);
        for (int i = 0; i < 23; i++) {
            popup.nextButton.performClick();
        }
        // Same Sunday-first index for the last day. Example: a 30-day month starting on a Saturday
        // (6) gives 6 + 29 = 35, which is row 5, column 0, the bottom-left cell.
        index = last.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + last.getDayOfMonth() - 1;
        // Coordinates are local because the tap goes straight to the grid view, which now shows
        // the last month.
        tap(month, (index % 7 + 0.5f) * month.getWidth() / 7, (index / 7 + 0.5f) * month.getHeight() / 6);
        assertEquals(last.getMonthValue(), popup.selectedDay.getMonth());
        assertEquals(last.getDayOfMonth(), popup.selectedDay.getDay());
    }

    /**
     * Sends a down and then an up 50 ms later at the same point, then recycles both events, which
     * are no longer needed once dispatched.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
