/*
 * Shows YearListPopup over three years with the first one marked. Clicking a row passes that
 * year's text to the listener and moves the mark, so only the clicked TextBean has isSelect set.
 */
package com.renraria.zcpromotion.view.poppup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.lxj.xpopup.XPopup;
import com.renraria.zcpromotion.bean.TextBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnSelectListener;

@RunWith(RobolectricTestRunner.class)
public class YearListPopupTest {

    @Test
    public void tappingAYearReportsItsTextAndMarksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        List<TextBean> years = new ArrayList<>();
        years.add(new TextBean("2021"));
        years.add(new TextBean("2022"));
        years.add(new TextBean("2023"));
        // 2021 starts marked, so the test can see the mark move away from it.
        years.get(0).isSelect = true;
        YearListPopup popup = new YearListPopup(activity, years);
        final String[] picked = {null};
        popup.setOnSelectClickListener(new OnSelectListener() {
            @Override
            public void onSelect(String text) {
                picked[0] = text;
            }
        });
        new XPopup.Builder(activity).hasShadowBg(false).atView(anchor).asCustom(popup).show();
        shadowOf(Looper.getMainLooper()).idle();

        // Clicks the whole row at position 1, which is "2022". The holder exists once the idle
        // above has let the list lay out.
        popup.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("2022", picked[0]);
        assertFalse(years.get(0).isSelect);
        assertTrue(years.get(1).isSelect);
    }
}
