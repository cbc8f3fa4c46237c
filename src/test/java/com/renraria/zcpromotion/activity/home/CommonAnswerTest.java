/*
 * Exercises the common-answers screen, where each of three buttons picks a type and the list
 * reloads through postCommonAnswers. The first test pages, switches through types 3, 2 and 1, and
 * opens a row in WebActivity with its title and HTML body. The later(...) pauses let each click
 * finish before the request is read. The second test checks that a row bound before a tab switch
 * opens nothing, and that a failed load-more still lets the footer settle.
 */
package com.renraria.zcpromotion.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.activity.my.CommonAnswerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The common answers: three tabs, paging, an answer opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonAnswerTest extends Screens {

    @Test
    public void theTabsPageAndOpenAnAnswer() throws Exception {
        login("13800000051");
        CommonAnswerActivity activity = launch(CommonAnswerActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        // The screen starts on type 3, which has two rows.
        assertEquals(3, received("postCommonAnswers", 1).get("type").getAsInt());
        assertTrue(texts(item(list, 0)).startsWith("如何查看试题解析？|"));

        // the next page is asked for and adds nothing
        SmartRefreshLayout smart = activity.findViewById(R.id.smart);
        // Page 2 comes back with no rows, so the count stays at 2 after settle.
        smart.autoLoadMore();
        later(Duration.ofSeconds(1));
        assertEquals(2, received("postCommonAnswers", 2).get("pageNum").getAsInt());
        settle(smart);
        assertEquals(2, list.getAdapter().getItemCount());

        // kc asks for type 2, which has one row, and js then asks for type 1; the requests are the
        // third and fourth recorded.
        activity.findViewById(R.id.btn_kc).performClick();
        later(Duration.ofSeconds(1));
        assertEquals(2, received("postCommonAnswers", 3).get("type").getAsInt());
        until(() -> list.getAdapter().getItemCount() == 1);
        later(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_js).performClick();
        later(Duration.ofSeconds(1));
        assertEquals(1, received("postCommonAnswers", 4).get("type").getAsInt());
        until(() -> list.getAdapter().getItemCount() > 0 && texts(item(list, 0)).startsWith("收不到验证"));

        // A row opens WebActivity, passing its title and its HTML content as data.
        item(list, 0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("title").startsWith("收不到验证"));
        assertTrue(web.getStringExtra("data").startsWith("<p>"));
    }

    @Test
    public void aRowOfTheOldTypeOpensNothingAndAFailedPageStopsTheSpinner() throws Exception {
        login("13800000052");
        CommonAnswerActivity activity = launch(CommonAnswerActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        // This view is kept from the type 3 list; clicked after the switch to type 2, it starts no
        // activity.
        View old = item(list, 0);
        activity.findViewById(R.id.btn_kc).performClick();
        old.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        SmartRefreshLayout smart = activity.findViewById(R.id.smart);
        until(() -> list.getAdapter().getItemCount() == 1);
        settle(smart);
        // With the server down the next page fails, and settle returning shows the footer stopped
        // loading.
        server.down = true;
        smart.autoLoadMore();
        settle(smart);
    }
}
