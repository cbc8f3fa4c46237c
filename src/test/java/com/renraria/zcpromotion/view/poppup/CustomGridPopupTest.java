/*
 * Fills a CustomGridPopup with three subjects and shows it anchored to a button. Clicking the name
 * in the third row should pass that row's position, 2, to the select listener.
 */
package com.renraria.zcpromotion.view.poppup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnSelectListener;

@RunWith(RobolectricTestRunner.class)
public class CustomGridPopupTest {

    @Test
    public void tappingASubjectReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button title = new Button(activity);
        activity.setContentView(title);
        List<IntentionSubjectBean.ChildsBean> subjects = new ArrayList<>();
        for (String name : new String[]{"会计", "税法", "经济法"}) {
            IntentionSubjectBean.ChildsBean subject = new IntentionSubjectBean.ChildsBean();
            subject.name = name;
            subjects.add(subject);
        }
        CustomGridPopup<IntentionSubjectBean.ChildsBean> popup = new CustomGridPopup<>(activity);
        // A one-element array so the anonymous listener can write to it. −1 means nothing has been
        // picked yet.
        final int[] picked = {-1};
        popup.setOnSelectClickListener(new OnSelectListener() {
            @Override
            public void onSelect(int position) {
                picked[0] = position;
            }
        });
        // The builder only attaches the popup to its anchor. The data is set next, and show() then
        // displays it, so the list already holds all three subjects when it first lays out.
        new XPopup.Builder(activity).atView(title).asCustom(popup);
        popup.setData(subjects);
        popup.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The view holder at adapter position 2 exists only after the idle above lets the list lay
        // out. Its tv_name shows the third subject.
        TextView item = popup.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name);
        assertEquals("经济法", item.getText().toString());
        assertTrue(popup.isShow());
        // The click is on the name view itself, and it still reports the row's position.
        item.performClick();

        assertEquals(2, picked[0]);
    }
}
