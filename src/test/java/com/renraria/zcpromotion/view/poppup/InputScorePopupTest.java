/*
 * Shows InputScorePopup with a hint passed to its constructor and records what its confirm and
 * cancel listeners receive. Confirm passes on the trimmed input and closes the popup; cancel
 * reports and closes it too.
 */
package com.renraria.zcpromotion.view.poppup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputScorePopupTest {

    /**
     * Records the listener calls in order. JUnit builds a new test instance for each test, so each
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private InputScorePopup<?> showPopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second constructor argument becomes the input's hint, as the first test checks.
        InputScorePopup<?> popup = new InputScorePopup<>(activity, "不超过10.0分");
        new XPopup.Builder(activity).dismissOnBackPressed(true).asCustom(popup);
        popup.show();
        // The listeners are set after show(). The asserts below show they are still called when
        // the buttons are clicked.
        popup.setListeners(new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                events.add("confirm:" + text);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    @Test
    public void confirmHandsOnTheTrimmedScoreAndCloses() {
        InputScorePopup<?> popup = showPopup();
        assertEquals("不超过10.0分", popup.inputView.getHint().toString());

        // The surrounding spaces are removed, so the listener receives "8.5".
        popup.inputView.setText(" 8.5 ");
        popup.confirmView.performClick();

        assertEquals(List.of("confirm:8.5"), events);
        assertFalse(popup.isShow());
    }

    @Test
    public void cancelReportsAndCloses() {
        InputScorePopup<?> popup = showPopup();
        assertTrue(popup.isShow());

        popup.cancelView.performClick();

        assertEquals(List.of("cancel"), events);
        assertFalse(popup.isShow());
    }
}
